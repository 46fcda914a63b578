package com.velvalia;

/**
 * Receives every IOCTRL reply a P2PDev gets from its camera, after P2PDev has taken its own state
 * from it. dev is the P2PDev, payload the reply's data after its AVIOCtrlHead.
 */
public interface IRecvIOCtrlListener {

	void onRecvIOCtrlData(int ioctrlType, Object dev, byte[] payload);
}
