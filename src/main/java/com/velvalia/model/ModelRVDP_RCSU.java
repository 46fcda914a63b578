package com.velvalia.model;

/**
 * RVDP-RCSU
 */

public class ModelRVDP_RCSU extends ModelRVDP_RCS
{
    /**
     * Differs from ModelRVDP_RCS as RVDP-RASU does from RVDP-RAS: no door lock, and the extension
     * door chime gets its two duration choices.
     */
    @Override
    public boolean isSupportDoorLock1()
    {
        return false;
    }

    @Override
    public byte[] getExtDoorChimeDuringList()
    {
        return new byte[]{0, 1};
    }
}
