/*
 * Inherits every answer of ModelRVDP_RCSU without change.
 */
package com.velvalia.model;

public class ModelDP_D1 extends ModelRVDP_RCSU {
	
}
