package com.p2p.extend.old;

/**
 * Stream type in byte 3 of AVStreamIOHead: what the payload after the head is. Authentication
 * messages use type 6, which callers write as a literal.
 */
public enum VelvaLiaSteamIOTypeEnum {
	SIO_TYPE_VIDEO(1),
	SIO_TYPE_AUDIO(2),
	SIO_TYPE_IOCTRL(3);

	private final int type;

	VelvaLiaSteamIOTypeEnum(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
