/*
 * Maps numeric customer codes to enum constants through a SparseArray that is filled once, when
 * the enum class initializes.
 */
package com.p2p.extend;

import android.util.SparseArray;

import java.util.EnumSet;

public enum CustomerNameEnum {
	None(0),
	Smartware(1);
	
	/**
	 * This is declared before the static block, so it already exists when the block fills it. That
	 * block runs after every constant has been constructed.
	 */
	private static SparseArray<CustomerNameEnum> codeMap = new SparseArray<CustomerNameEnum>();
	
    int customerCode;  
    
    static{  
        EnumSet<CustomerNameEnum> set = EnumSet.allOf(CustomerNameEnum.class);  
        for(CustomerNameEnum p:set) {  
        	codeMap.put(p.getCustomerCode(), p);
        }  
    }  
    
    CustomerNameEnum(int customerCode){  
        this.customerCode = customerCode;  
    }  
    
    /**
     * Returns null for a code that has no constant, for example 2.
     */
    public static CustomerNameEnum getCustomerName(int code) {
    	return codeMap.get(code);
    }
    
    public int getCustomerCode() {  
        return customerCode;  
    }  
}
