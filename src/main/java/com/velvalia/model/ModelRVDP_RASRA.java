/*
 * Reuses the parent model's settings and replaces only the door chime melody list.
 */
package com.velvalia.model;

public class ModelRVDP_RASRA extends ModelRVDP_RAS
{
    @Override
    public int[] getDoorChimeMelodyList()
    {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    }

}
