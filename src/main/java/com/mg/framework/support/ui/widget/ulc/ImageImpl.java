/*
 * Displays an image as the icon of a label that fills a box pane. The image is given either as raw
 * bytes or by URL, and each setter replaces the label's current icon.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.Image;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCLabel;
import com.ulcjava.base.application.util.ULCIcon;

import java.net.URL;

public class ImageImpl extends AbstractWidget<ULCBoxPane> implements Image {
	
	private ULCIcon icon;
	private ULCLabel label;
	
	
	public ImageImpl() {
		super();
		delegate = new ULCBoxPane(false);
        isScrollable = true;
        initComponents();
        layoutComponents();
	}
	
	private void initComponents(){
		label = new ULCLabel();
	}
	
	private void layoutComponents(){
		delegate.add(ULCBoxPane.BOX_EXPAND_EXPAND,label);
	}

	public void setData(byte[] data) {
		label.setIcon(new ULCIcon(data));
	}

	public void setLocation(URL location) {
		label.setIcon(new ULCIcon(location));
	}

}
