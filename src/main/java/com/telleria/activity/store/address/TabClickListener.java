/*
 * Handles taps on the popup's tab strip. It jumps to the tapped page and rebuilds the tab labels
 * from the popup's current province, city and district. Taps on the placeholder tab do nothing.
 */
package com.telleria.activity.store.address;

import android.view.View;

import com.telleria.common.OnItemClickListener;

class TabClickListener implements OnItemClickListener {

	public void onClick(View view, int position) {
		// A tab still showing the placeholder has nothing chosen at its level, so there is no page
		// to return to.
		if (!owner.defaultText.equals(owner.tabStrip.getTabs()[position])) {
			owner.viewPager.setCurrentItem(position);
			String[] tabs = null;
			// Cases 0 and 1 show one tab per chosen level plus a placeholder for the next level.
			// For example, with a province and city but no district, the tabs are province, city,
			// placeholder.
			switch (position) {
			case 0:
				if (owner.district != null) {
					tabs = new String[] { owner.province.getName(), owner.city.getName(),
							owner.district.getName() };
				} else if (owner.city != null) {
					tabs = new String[] { owner.province.getName(), owner.city.getName(),
							owner.defaultText };
				} else {
					tabs = new String[] { owner.province.getName(), owner.defaultText };
				}
				break;
			case 1:
				if (owner.district != null) {
					tabs = new String[] { owner.province.getName(), owner.city.getName(),
							owner.district.getName() };
				} else {
					tabs = new String[] { owner.province.getName(), owner.city.getName(),
							owner.defaultText };
				}
				break;
			// Reads all three names, relying on the district tab holding a real name only after a
			// district was chosen.
			case 2:
				tabs = new String[] { owner.province.getName(), owner.city.getName(),
						owner.district.getName() };
				break;
			default:
				break;
			}
			owner.tabStrip.setTabsText(tabs);
			// The tapped tab is marked current after the labels are replaced, so the strip
			// highlights the page just shown.
			owner.tabStrip.setCurrentPosition(position);
		}
	}

	final AddressPopupWindow owner;

	TabClickListener(AddressPopupWindow popupWindow) {
		super();
		owner = popupWindow;
	}

}
