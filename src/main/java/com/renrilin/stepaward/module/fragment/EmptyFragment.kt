/*
 * Adds nothing to TabFragment, so it shows the same single centred text from its arguments.
 */
package com.renrilin.stepaward.module.fragment

import com.renrilin.stepaward.base.fragment.TabFragment

class EmptyFragment : TabFragment()
