/*
 * A titled list of ModelForm entries. It is parcelable, so FragmentList can keep it in its
 * arguments and saved state. Three static factories each build a fixed set of entries with asset
 * image paths and return them in random order. Parceling writes the title and then the list, and
 * the Parcel constructor reads them back in that same order.
 */
package com.valvanor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;

public class ModelList implements Parcelable {

    private String title;

    /**
     * getItems returns this list itself, so callers and the adapter share it and any change to it
     * is seen here.
     */
    private ArrayList<ModelForm> items;

    public ModelList(String title, ArrayList<ModelForm> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ModelForm> getItems() {
        return items;
    }

    /**
     * Creates nine new entries on every call and shuffles them, so two calls give separate lists
     * that are usually in different orders.
     */
    public static ArrayList<ModelForm> getMonth() {
        ArrayList<ModelForm> list = new ArrayList<>();
        list.add(new ModelForm("Anna",23,"file:///android_asset/wiona","Amsterdam","user_anna01"));
        list.add(new ModelForm("Bella",22,"file:///android_asset/maya","Kiyv","user_bella02"));
        list.add(new ModelForm("Clara",19,"file:///android_asset/alya","Moscow","user_clara03"));
        list.add(new ModelForm("Dora",23,"file:///android_asset/lera","Bali","user_dora04"));
        list.add(new ModelForm("Elsa",21,"file:///android_asset/brenda","Bahia","user_elsa05"));
        list.add(new ModelForm("Fiona",26,"file:///android_asset/tuane","Florianopolis ","user_fiona06"));
        list.add(new ModelForm("Greta",21,"file:///android_asset/ira","London","user_greta07"));
        list.add(new ModelForm("Helga",24,"file:///android_asset/thuisa","Milan","user_helga08"));
        list.add(new ModelForm("Ilse",27,"file:///android_asset/maria","Oslo","user_ilse09"));

        // Collections.shuffle uses its own default random source, so the order cannot be repeated
        // from one call to the next.
        Collections.shuffle(list);

        return list;
    }

    /**
     * Builds eight new entries and shuffles them in the same way as getMonth.
     */
    public static ArrayList<ModelForm> getWeek() {
        ArrayList<ModelForm> list = new ArrayList<>();
        list.add(new ModelForm("Jana",26,"file:///android_asset/magdalena","Radom","user_jana10"));
        list.add(new ModelForm("Kira",21,"file:///android_asset/weronika","Ostrow","user_kira11"));
        list.add(new ModelForm("Lina",22,"file:///android_asset/hanna","Brussels","user_lina12"));
        list.add(new ModelForm("Mila",22,"file:///android_asset/diana","Paris","user_mila13"));
        list.add(new ModelForm("Nora",23,"file:///android_asset/dayana","Los Angeles","user_nora14"));
        list.add(new ModelForm("Olga",25,"file:///android_asset/kensy","Sicily","user_olga15"));
        list.add(new ModelForm("Paula",25,"file:///android_asset/jlenia","Berlin","user_paula16"));
        list.add(new ModelForm("Rita",28,"file:///android_asset/alexis","Nice","user_rita17"));

        Collections.shuffle(list);

        return list;
    }

    /**
     * Builds four new entries and shuffles them in the same way as getMonth.
     */
    public static ArrayList<ModelForm> getHour() {
        ArrayList<ModelForm> list = new ArrayList<>();
        list.add(new ModelForm("Sara",24,"file:///android_asset/oliwia","Sieradz","user_sara18"));
        list.add(new ModelForm("Tina",27,"file:///android_asset/alina","Moscow","user_tina19"));
        list.add(new ModelForm("Una",22,"file:///android_asset/margarita","Lissabon","user_una20"));
        list.add(new ModelForm("Vera",19,"file:///android_asset/lanael","Stockholm","user_vera21"));

        Collections.shuffle(list);

        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeList writes each element with its class name, so the reader needs a class loader
        // that can find ModelForm.
        dest.writeList(this.items);
    }

    protected ModelList(Parcel in) {
        this.title = in.readString();
        // readList appends into an existing list rather than creating one, so the list must be
        // allocated before it is filled.
        this.items = new ArrayList<>();
        // ModelForm's class loader lets the parcel locate the ModelForm creator for each element.
        // A list written empty reads back as empty.
        in.readList(this.items, ModelForm.class.getClassLoader());
    }

    /**
     * Parcelable needs this creator; parcel readers use it to rebuild a ModelList and arrays of
     * them.
     */
    public static final Creator<ModelList> CREATOR = new Creator<ModelList>() {
        @Override
        public ModelList createFromParcel(Parcel source) {
            return new ModelList(source);
        }

        @Override
        public ModelList[] newArray(int size) {
            return new ModelList[size];
        }
    };

}
