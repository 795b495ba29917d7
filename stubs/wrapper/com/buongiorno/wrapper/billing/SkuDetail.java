package com.buongiorno.wrapper.billing;

/**
 * Stand-in for the outside wrapper SDK's product description: id, type and title of one item.
 */
public class SkuDetail {
	public String productId;
	public String type;
	public String title;

	public SkuDetail(String productId, String type, String title) {
		this.productId = productId;
		this.type = type;
		this.title = title;
	}

	@Override
	public String toString() {
		return title + " (" + productId + ")";
	}
}
