package com.velvalia.wizard;

import android.os.Bundle;

/**
 * How a wizard or sensor page tells its host what the user did: the bundle's "action" names it, the
 * rest of the bundle carries what the page read.
 */
public interface FragmentCallBack {
    void fragmentCallBack(Bundle bundle);
}
