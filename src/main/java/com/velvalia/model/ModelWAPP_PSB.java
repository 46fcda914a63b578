/*
 * Adds nothing, so it reports the same capabilities as ModelWAPP_PS.
 */
package com.velvalia.model;

public class ModelWAPP_PSB extends ModelWAPP_PS {

}
