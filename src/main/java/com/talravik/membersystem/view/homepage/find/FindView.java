/*
 * Marker interface with no methods, implemented by FindFragment.
 */
package com.talravik.membersystem.view.homepage.find;

public interface FindView {
}
