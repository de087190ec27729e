package com.renrilin.stepaward.module.compass

import com.renrilin.stepaward.base.fragment.TabFragment

// A tab page (Fragment) despite its name: MainTabPresenter builds it as a tab
class CompassActivity : TabFragment()
