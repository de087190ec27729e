/*
 * A bare TabFragment subclass that shows the one centred text taken from its arguments.
 */
package com.renrilin.stepaward.module.mine

import com.renrilin.stepaward.base.fragment.TabFragment

class HappyStepMineFragment : TabFragment()
