/*
 * Options the game passes to FusionSDK.init: the log level and whether BaseAdapter shows submitted
 * role data.
 */
package com.welbelix.fusionsdk.entity;

import com.welbelix.fusionsdk.util.MkLog;

public class FsInitParams {
    /** The lowest MkLog level written: MkLog.DEBUG, MkLog.INFO or MkLog.ERROR. */
    public int logLevel = MkLog.DEBUG;
    /** Whether submitted role data is shown in a tip dialog. */
    public boolean showSubmitDataTipDialog;
}
