/*
 * Shows a ULC label as a framework Label whose text is localized from the element's text
 * attribute.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.widget.Label;
import com.mg.framework.support.ui.UIUtils;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCLabel;

import org.dom4j.Element;

public class LabelImpl extends AbstractWidget<ULCLabel> implements Label {

  public LabelImpl() {
    delegate = new ULCLabel();
  }

  protected String getText() {
    return delegate.getText();
  }

  protected void doInit(Element element) {
    // With no text attribute, the widget name is passed to loadL10nText instead.
    setText(UIUtils.loadL10nText(element.attributeValue("text", getName())));
  }

  public void setLabelFor(Widget widget) {
    // The widget must extend AbstractWidget, or the cast throws ClassCastException.
    delegate.setLabelFor((ULCComponent)((AbstractWidget)widget).getDelegate());
  }

  public void setText(String text) {
    delegate.setText(text);
  }

}
