/*
 * Base activity that makes a SideMenuLayout its whole content and lets subclasses supply the
 * content and menu views. Open, close and toggle calls are forwarded to the layout. A
 * MenuStateListener kept in a static field is shared with SideMenuGestureListener, which calls
 * menuPreOpen before a fling opens the menu. onCreate must run before the other methods, because
 * it creates the layout they use.
 */
package com.telleria.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class SideMenuActivity extends BaseActivity {
	private SideMenuLayout menuLayout;
	private View contentView = null;
	private View menuView = null;

	static private double menuWidth = 20.0;
	/**
	 * Static, so the last listener set by any instance is the one in use; ownMenuActionListener
	 * records which listener this instance set.
	 */
	static MenuStateListener menuActionListener = null;
	private MenuStateListener ownMenuActionListener = null;

	protected LayoutInflater layoutInflater;

	public void addContentAndMenu(View content, View menu) {
		// Replacing a previous pair removes the old content and menu views before the new ones are
		// added.
		if (contentView != null) {
			menuLayout.removeView(contentView);
		}
		contentView = content;

		if (menuView != null) {
			menuLayout.removeView(menuView);
		}
		menuView = menu;

		menuLayout.addContentAndMenu(content, menu);
	}

	public void closeMenu() {
		// SideMenuLayout.closeMenu uses the menu and overlay views, which exist only after
		// addContentAndMenu has run.
		if (menuView != null)
			menuLayout.closeMenu();
	}

	public void closeMenuAndStartActivity(Intent intent) {
		if (menuLayout.isMenuOpen()) {
			final MenuStateListener lastListener = menuActionListener;
			// The intent is not started here; it is passed, together with the previous shared
			// listener, to a ChainedMenuListener installed while the menu closes.
			menuActionListener = new ChainedMenuListener(this, lastListener, intent);
			menuLayout.closeMenu();
		} else {
			startActivity(intent);
		}
	}

	public void closeMenuAndStartActivity(Class<? extends Activity> cls) {
		Intent intent = new Intent(this, cls);
		closeMenuAndStartActivity(intent);
	}

	public MenuStateListener getMenuActionListener() {
		return menuActionListener;
	}

	public boolean isMenuOpen() {
		return menuLayout.isMenuOpen();
	}

	private Animator.AnimatorListener menuOpenListener = new MenuOpenAnimListener(this);

	private Animator.AnimatorListener menuCloseListener = new MenuCloseAnimListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menuLayout = new SideMenuLayout(this);
		menuLayout.setMenuOpenListener(menuOpenListener);
		menuLayout.setMenuCloseListener(menuCloseListener);

		layoutInflater = LayoutInflater.from(this);
		setContentView(menuLayout);
	}

	@Override
	protected void onDestroy() {
		// Clears the shared listener only if this instance still owns it, so a listener set by
		// another activity stays in place.
		if (menuActionListener == ownMenuActionListener) {
			menuActionListener = null;
		}
		ownMenuActionListener = null;
		super.onDestroy();
	}

	public void openMenu() {
		if (menuView != null) {

			if (menuActionListener != null) {
				menuActionListener.menuPreOpen();
			}

			menuLayout.openMenu();
		}
	}

	public void openOrCloseMenu() {
		if (menuLayout.isMenuOpen()) {
			menuLayout.closeMenu();
		} else {
			menuLayout.openMenu();
		}
	}

	public void setMenuActionListener(MenuStateListener listener) {
		menuActionListener = listener;
		ownMenuActionListener = listener;
	}
}
