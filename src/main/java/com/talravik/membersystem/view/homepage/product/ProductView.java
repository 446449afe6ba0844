package com.talravik.membersystem.view.homepage.product;

/**
 *商品
 */
public interface ProductView {

}
