/*
 * Checked exception that carries the GeneralResultEnum result behind a failure, which callers read
 * back through getErrorType.
 */
package com.zenrelin.sdk;

public class JswGeneralException extends Exception {
	public JswGeneralException(GeneralResultEnum result, String message) {
		super(message);
		errorType = result;
	}

	private static final long serialVersionUID = 5135878531727669162L;
	private final GeneralResultEnum errorType;
	public GeneralResultEnum getErrorType() {
		return errorType;
	}
}
