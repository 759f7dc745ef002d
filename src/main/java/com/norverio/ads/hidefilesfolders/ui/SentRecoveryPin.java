/*
 * Adds nothing to the library's SentRecoveryPin; LoginScreenPin.forgetIntent opens this class.
 */
package com.norverio.ads.hidefilesfolders.ui;

public class SentRecoveryPin extends com.norverio.lib.medialib.ui.SentRecoveryPin {

}
