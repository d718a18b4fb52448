/*
 * Immutable holder for a single isInterestedInWomen flag, with data-class equality and copy.
 */
package app.again.android.viewmodels.misc.datas

data class HowToUseCrownsExtras(val isInterestedInWomen: Boolean)
