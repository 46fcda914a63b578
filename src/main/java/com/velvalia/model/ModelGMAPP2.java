/*
 * Extends ModelGMAPP with intercom support and inherits its lists.
 */
package com.velvalia.model;

public class ModelGMAPP2 extends ModelGMAPP 
{

	@Override
	public boolean isSupportIntercom() 
	{
		return true;
	}


}
