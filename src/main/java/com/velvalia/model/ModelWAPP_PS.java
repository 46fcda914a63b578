/*
 * Adds nothing, so it reports exactly the capabilities of ModelWAPP_NS.
 */
package com.velvalia.model;

public class ModelWAPP_PS extends ModelWAPP_NS {

}
