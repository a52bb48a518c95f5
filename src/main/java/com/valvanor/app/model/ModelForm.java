/*
 * An immutable profile entry holding a name, age, image path, city and nickname, passed between
 * components as a Parcelable. It also hosts the url binding adapter, which loads an image into an
 * ImageView through Glide.
 */
package com.valvanor.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valvanor.app.RR;

public class ModelForm implements Parcelable {

    private String name;
    private int age;
    private String image;
    private String city;
    private String nickname;

    public ModelForm(String name, int age, String image, String city, String nickname) {
        this.name = name;
        this.age = age;
        this.image = image;
        this.city = city;
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    /**
     * Layouts bind an ImageView's url attribute to this method. The string is first passed through
     * RR.i, and the result is loaded with DiskCacheStrategy.ALL, which caches both the source data
     * and the decoded image.
     */
    @BindingAdapter("url")
    public static void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .applyDefaultRequestOptions(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .load(RR.i(url))
                .into(imageView);
    }

    public String getImage() {
        return image;
    }

    public String getCity() {
        return city;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor, because parcel
        // values carry no names.
        dest.writeString(this.name);
        dest.writeInt(this.age);
        dest.writeString(this.image);
        dest.writeString(this.city);
        dest.writeString(this.nickname);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: name, age, image, city,
     * nickname.
     */
    protected ModelForm(Parcel in) {
        this.name = in.readString();
        this.age = in.readInt();
        this.image = in.readString();
        this.city = in.readString();
        this.nickname = in.readString();
    }

    /**
     * Parcelable needs this creator; parcel readers use it to rebuild single instances and arrays.
     */
    public static final Creator<ModelForm> CREATOR = new Creator<ModelForm>() {
        @Override
        public ModelForm createFromParcel(Parcel source) {
            return new ModelForm(source);
        }

        @Override
        public ModelForm[] newArray(int size) {
            return new ModelForm[size];
        }
    };

}
