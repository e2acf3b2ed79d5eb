/*
 * Selects which tracking backends NCMediator calls; getType returns each constant's integer code.
 */
package com.garrilia.datacollection;

public enum MessageCollectionType {
	DEFAULT(0),
	GA(1),
	BAIDUMTJ(2),
	UMENG(3),
	ALL(4);

	private int collectionType;
	private MessageCollectionType(int type) {
		collectionType = type;
	}

	public int getType() {
		return collectionType;
	}
}
