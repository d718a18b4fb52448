/*
 * Holds three immutable flags, which are compared, hashed and copied field by field as a data
 * class.
 */
package app.again.android.viewmodels.misc.datas

data class HowToUseCrownsLikeMessageExtras(val isGiftActive: Boolean,
                                           val isCharmActive: Boolean,
                                           val isInterestedInWomen: Boolean)
