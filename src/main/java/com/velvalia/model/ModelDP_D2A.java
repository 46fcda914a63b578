/*
 * Inherits every answer of ModelRVDP_RASRA without change.
 */
package com.velvalia.model;

public class ModelDP_D2A extends ModelRVDP_RASRA {
	
}
