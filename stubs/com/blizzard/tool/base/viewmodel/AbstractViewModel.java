// Stand-in for the maker's base view model com.blizzard.tool.base.viewmodel.AbstractViewModel.
package com.blizzard.tool.base.viewmodel;

import androidx.lifecycle.ViewModel;

public class AbstractViewModel extends ViewModel {
}
