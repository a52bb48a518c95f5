/*
 * Builds the main screen from three list fragments, one per container (month, week, hour). Each
 * fragment gets a ModelList that pairs a title string with that period's data from ModelList's
 * static getters.
 */
package com.valvanor.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valvanor.app.main.FragmentList;
import com.valvanor.app.model.ModelList;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A restored activity gets its three fragments back from the fragment manager, so adding
        // them again here would stack duplicates; MainTest checks for exactly three FragmentList
        // instances after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.month, FragmentList.newInstance(new ModelList(getString(R.string.month), ModelList.getMonth())))
                    .add(R.id.week, FragmentList.newInstance(new ModelList(getString(R.string.week), ModelList.getWeek())))
                    .add(R.id.hour, FragmentList.newInstance(new ModelList(getString(R.string.hour), ModelList.getHour())))
                    .commit();
        }
    }
}
