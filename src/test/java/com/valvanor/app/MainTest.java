/*
 * Robolectric tests of the main screen: the three lists' titles, row binding and images, survival
 * of lists and an open sheet across recreation, and what the Form2 sheet shows from a row's small
 * or big control. Helpers wait for a list's first row, match a row back to its ModelForm by the
 * shown name, and find the Form2 that has a view. Rows, pictures and animations arrive
 * asynchronously, so each check polls through Await.until, which keeps idling the paused main
 * looper.
 */
package com.valvanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valvanor.app.main.Form2;
import com.valvanor.app.main.FragmentList;
import com.valvanor.app.model.ModelForm;
import com.valvanor.app.model.ModelList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Container ids in the order MainActivity adds them; tests match them by index to the title
     * array and to the model lists.
     */
    private static final int[] LISTS = {R.id.month, R.id.week, R.id.hour};

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Child 0 is the first laid-out row, which the tests do not assume to be model 0, hence the
     * name lookup in model.
     */
    private static View firstRow(MainActivity activity, int list) throws Exception {
        RecyclerView recycler = activity.findViewById(list).findViewById(R.id.recycler);
        // Rows are bound only when the main looper runs, so the recycler has no children right
        // after setup.
        Await.until("rows", () -> recycler.getChildCount() > 0);
        return recycler.getChildAt(0);
    }

    /**
     * Identifies a row's model by its displayed name; get throws NoSuchElementException if no
     * model has that name, and with duplicate names the first match wins.
     */
    private static ModelForm model(List<ModelForm> models, View row) {
        return models.stream().filter(m -> m.getName().equals(text(row, R.id.name))).findFirst().get();
    }

    /**
     * Skips any Form2 whose view is not created or already destroyed, so a dismissed sheet still
     * in the manager does not count; null means no sheet is shown yet.
     */
    private static Form2 sheet(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof Form2 && fragment.getView() != null) return (Form2) fragment;
        return null;
    }

    private static Form2 open(MainActivity activity, int control) throws Exception {
        firstRow(activity, R.id.month).findViewById(control).performClick();
        Await.until("the sheet", () -> sheet(activity) != null);
        return sheet(activity);
    }

    @Test
    public void mainScreenShowsThreeTitledListsWithBoundRows() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        List<List<ModelForm>> models = List.of(ModelList.getMonth(), ModelList.getWeek(), ModelList.getHour());
        String[] titles = {"Month", "Week", "Hour"};
        for (int i = 0; i < 3; i++) {
            View row = firstRow(activity, LISTS[i]);
            assertEquals(titles[i], text(activity.findViewById(LISTS[i]), R.id.title));
            // The adapter must hold every model of that period, not only the rows laid out.
            assertEquals(models.get(i).size(), ((RecyclerView) row.getParent()).getAdapter().getItemCount());
            ModelForm shown = model(models.get(i), row);
            assertEquals(String.valueOf(shown.getAge()), text(row, R.id.age));
            assertEquals(shown.getCity(), text(row, R.id.city));
            ImageView image = row.findViewById(R.id.image);
            // The image loads off the main thread, so a null drawable only means it has not
            // arrived yet.
            Await.until("the picture", () -> image.getDrawable() != null);
        }
    }

    @Test
    public void listsAndCallSheetStayWhenRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> before = new ArrayList<>();
        for (int list : LISTS) before.add(text(firstRow(controller.get(), list), R.id.name));
        // The big control opens the sheet in its call mode, the one recognised after recreation by
        // a visible progress2.
        open(controller.get(), R.id.big);
        controller.recreate();
        Await.until("the sheet back", () -> sheet(controller.get()) != null);
        // progress2 visible again shows the restored sheet kept its call mode rather than falling
        // back to the details layout.
        assertEquals(View.VISIBLE, sheet(controller.get()).requireView().findViewById(R.id.progress2).getVisibility());
        for (int i = 0; i < 3; i++) assertEquals(before.get(i), text(firstRow(controller.get(), LISTS[i]), R.id.name));
        // Exactly three proves that onCreate's null-bundle check stopped a second set being added
        // on recreation.
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentList).count());
    }

    @Test
    public void detailsSheetShowsNicknameAndKeepsItsAnalytics() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String nickname = model(ModelList.getMonth(), firstRow(activity, R.id.month)).getNickname();
        Form2 sheet = open(activity, R.id.small);
        assertTrue(sheet.getDialog().isShowing());
        assertEquals("@" + nickname, text(sheet.requireView(), R.id.nickname));
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.progress2).getVisibility());

        // Analytics values are stored per nickname under keys nickname + 1 to nickname + 4; slot 0
        // of kept is unused.
        SharedPreferences analytics = activity.getSharedPreferences("Analytics", 0);
        int[] kept = new int[5];
        for (int i = 1; i <= 4; i++) {
            kept[i] = analytics.getInt(nickname + i, -1);
            // Keys 1 to 3 must lie in 25..100 and key 4 in 50..100; the default -1 makes a missing
            // key fail.
            assertTrue(kept[i] + "", kept[i] >= (i == 4 ? 50 : 25) && kept[i] <= 100);
        }
        // Idling lets the dismissal finish, so the next open builds a fresh sheet instead of
        // finding the old one.
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Equal values on the second open show the sheet reads the stored numbers instead of
        // writing new ones.
        open(activity, R.id.small);
        for (int i = 1; i <= 4; i++) assertEquals(kept[i], analytics.getInt(nickname + i, -1));
    }

    @Test
    public void callSheetPlaysAnimationInPlaceOfArcs() throws Exception {
        Form2 sheet = open(Robolectric.setupActivity(MainActivity.class), R.id.big);
        LottieAnimationView call = sheet.requireView().findViewById(R.id.progress2);
        assertEquals(View.VISIBLE, call.getVisibility());
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.progress).getVisibility());
        // The composition loads asynchronously; either a running animation or progress above zero
        // shows that it started playing.
        Await.until("the animation", () -> call.getComposition() != null && (call.isAnimating() || call.getProgress() > 0f));
    }
}
