/*
 * One shared holder for a single order: null until setUsOrderInfo is called, and each call
 * replaces the previous order.
 */
package com.welbelix.fusionsdk.helper;

import com.welbelix.fusionsdk.entity.FsOrderInfo;

/**
 * Keeps the last paid order.
 */
public class UsLocalSaveHelper {
    private static final UsLocalSaveHelper INSTANCE = new UsLocalSaveHelper();

    private FsOrderInfo usOrderInfo;

    public static UsLocalSaveHelper getInstance() {
        return INSTANCE;
    }

    public FsOrderInfo getUsOrderInfo() {
        return usOrderInfo;
    }

    public void setUsOrderInfo(FsOrderInfo usOrderInfo) {
        this.usOrderInfo = usOrderInfo;
    }
}
