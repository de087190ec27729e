/*
 * Holds one static Boolean LiveData shared by every instance; it starts with no value.
 */
package com.renrilin.wallpaper.view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FloatWindowMain extends ViewModel {
    public static  MutableLiveData<Boolean> floatVisible = new MutableLiveData<>();
}
