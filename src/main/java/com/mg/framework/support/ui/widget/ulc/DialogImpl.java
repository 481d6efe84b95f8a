/*
 * Wraps a ULC dialog that is taken from ULCUtils.receiveDialog and handed back through
 * returnDialog in close. Window closing is routed to the view's "close" handler. show switches
 * modal mode on and may start a conversation; close undoes both, saves the layout and releases the
 * dialog. pack only sets a flag that doInit and show read.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.Logger;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.WidgetEvent;
import com.mg.framework.api.ui.widget.Button;
import com.mg.framework.api.ui.widget.Dialog;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCDialog;
import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.WindowEvent;

import javax.swing.WindowConstants;

import org.dom4j.Element;

public class DialogImpl extends
		AbstractWidget<ULCDialog> implements Dialog {

	/**
	 * Initial size used when packing, which replaces it with the packed size in show.
	 */
	private static final int INIT_WIDTH = 0;
	private static final int INIT_HEIGHT = 0;

	private boolean pack = false;
	/**
	 * Records whether show started a conversation, so close ends only a conversation it began.
	 */
	private boolean isInConversation = false;
	private IWindowListener windowListener = null;

	public DialogImpl() {
		delegate = ULCUtils.receiveDialog();
		delegate.setLocationRelativeTo(delegate.getParent());
		// do nothing on close, closing is handled by the window listener
		delegate.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		windowListener = new IWindowListener() {
			@Override
			public void windowClosing(WindowEvent e) {
				// The view's close handler decides whether to close. If it throws, the dialog is
				// closed directly so that a failing handler cannot leave it stuck open, since the
				// default close operation does nothing.
				try {
					closeView();
				} catch (Throwable t) {
					Logger logger = ServerUtils.getLogger("com.mg.framework.support.ui.widget.ulc.DialogImpl");
					logger.error("Exception catched during dialog closing", t);

					try {
						DialogImpl.this.close();
					} catch (Throwable tt) {
						logger.error("Exception catched during dialog closing", tt);
					}
				}
			}
		};
		delegate.addWindowListener(windowListener);
	}

	private void closeView() throws Throwable {
		view.invokeHandler("close", new Object[] { new WidgetEvent(this) });
	}

	@Override
	protected void doInit(Element element) {
		super.doInit(element);
		int viewWidth = INIT_WIDTH;
		int viewHeight = INIT_HEIGHT;
		// pack must be called before init to skip the preferred window size.
		if (!pack) {
			viewHeight = ULCUtils.getPreferredWindowHeight();
			viewWidth = ULCUtils.getPreferredWindowWidth();
		}
		// A missing attribute makes parseInt throw NumberFormatException, so the default stays.
		// Example: width="640" and no height gives 640 by the preferred window height.
		try {
			viewWidth = Integer.parseInt(element.attributeValue("width"));
		} catch (NumberFormatException e) {
		}
		try {
			viewHeight = Integer.parseInt(element.attributeValue("height"));
		} catch (NumberFormatException e) {
		}
		delegate.setSize(viewWidth, viewHeight);
	}

	@Override
	public void setTitle(String s) {
		delegate.setTitle(s);
	}

	@Override
	public void show() {
		if (pack) {
			// Packing at show time also sizes the components added after init.
			delegate.pack();
		}
		ULCUtils.restoreDialogLayout(view, delegate);
		UIUtils.modalModeOn();
		isInConversation = false;
		// A conversation starts when this form's controller begins one or one is already active.
		if (UIUtils.isFormBeginnerOfConversation(view.getController()) || UIUtils.isConversation()) {
			UIUtils.startConversation();
			isInConversation = true;
		}
		delegate.setVisible(true);
	}

	@Override
	public void close() {
		// A second close finds the delegate null and returns at once.
		if (delegate == null) {
			return;
		}
		delegate.setVisible(false);

		delegate.removeAll();
		delegate.resetKeyboardActions();
		UIUtils.modalModeOff();
		if (isInConversation) {
			UIUtils.endConversation();
			isInConversation = false;
		}
		// Layout is saved while view is still set; the dialog is returned, the listener removed
		// and the references nulled only after that, so this order must be kept.
		ULCUtils.saveDialogLayout(view, delegate);
		ULCUtils.returnDialog(delegate);

		delegate.removeWindowListener(windowListener);
		delegate = null;
		view = null;
	}

	@Override
	public void add(Widget widget) {
		delegate.add((ULCComponent) widget.getDelegate());
	}

	@Override
	public void setSize(int width, int height) {
		delegate.setSize(width, height);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void pack() {
		// Only records the request; doInit uses it to start at zero size and show calls the real
		// pack.
		pack = true;
	}

	@Override
	public Button getDefaultButton() {
		ULCButton button = delegate.getDefaultButton();
		// Maps the ULC button back to its framework widget.
		return button == null ? null : (Button) ULCUtils.findByComponent(button);
	}

	@Override
	public void setDefaultButton(Button button) {
		if (button != null) {
			delegate.setDefaultButton((ULCButton) button.getDelegate());
		} else {
			delegate.setDefaultButton(null);
		}
	}
}
