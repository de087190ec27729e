/*
 * A bare TabFragment subclass that shows the one centred text taken from its arguments.
 */
package com.renrilin.stepaward.module.weightmanage

import com.renrilin.stepaward.base.fragment.TabFragment

class WeightManageFragment : TabFragment()
