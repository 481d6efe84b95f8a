/*
 * Wraps a ULC internal frame as a framework InternalFrame that starts resizable, closable,
 * maximizable and iconifiable at the preferred window size. A width or height attribute in doInit
 * can override that size. A close request from the frame goes to the view's "close" handler, and
 * if that throws, the frame is closed directly. show registers the frame as a task frame, packs it
 * if pack() was called, restores the saved layout, then shows it in front. close saves the layout,
 * disposes the frame and nulls delegate and view.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.Logger;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.WidgetEvent;
import com.mg.framework.api.ui.widget.Button;
import com.mg.framework.api.ui.widget.InternalFrame;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.ulcinternalframe.application.ULCSpecialInternalFrame;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.event.IInternalFrameListener;
import com.ulcjava.base.application.event.InternalFrameEvent;

import javax.swing.WindowConstants;

import org.dom4j.Element;

public class InternalFrameImpl extends AbstractWidget<ULCSpecialInternalFrame> implements InternalFrame {

  /**
   * Set by pack() and read only in show(), so packing happens before the saved layout is restored
   * there.
   */
  private boolean pack = false;

  public InternalFrameImpl() {
    delegate = new ULCSpecialInternalFrame();
    // closing is handled by the listener below
    delegate.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    delegate.setResizable(true);
    delegate.setClosable(true);
    delegate.setMaximizable(true);
    delegate.setIconifiable(true);
    delegate.setBounds(0, 0, ULCUtils.getPreferredWindowWidth(), ULCUtils.getPreferredWindowHeight());
    delegate.addInternalFrameListener(new IInternalFrameListener() {
      public void internalFrameClosing(InternalFrameEvent event) {
        try {
          // With no view nothing happens here, and the frame stays open because the default close
          // operation does nothing.
          closeView();
        }
        catch (Throwable t) {
          // A failing close handler falls back to closing the frame directly, so the window cannot
          // get stuck open.
          Logger logger = ServerUtils.getLogger("com.mg.framework.support.ui.widget.ulc.InternalFrameImpl");
          logger.error("Exception catched during frame closing", t);
          try {
            close();
          }
          catch (Throwable tt) {
            logger.error("Exception catched during frame closing", tt);
          }
        }
      }
    });
  }

  /**
   * Passes a WidgetEvent whose source is this frame to the view handler named "close".
   */
  private void closeView() throws Throwable {
    if (view != null) {
      view.invokeHandler("close", new Object[]{ new WidgetEvent(this) });
    }
  }

  protected void doInit(Element element) {
    super.doInit(element);
    int viewHeight = ULCUtils.getPreferredWindowHeight();
    int viewWidth = ULCUtils.getPreferredWindowWidth();
    // A missing attribute gives null, and parseInt(null) throws NumberFormatException, so the
    // preferred size is kept; width="800" with no height gives 800 by the preferred height.
    try {
      viewWidth = Integer.parseInt(element.attributeValue("width"));
    }
    catch (NumberFormatException nfe) {/*ignore*/}
    try {
      viewHeight = Integer.parseInt(element.attributeValue("height"));
    }
    catch (NumberFormatException nfe) {/*ignore*/}
    delegate.setSize(viewWidth, viewHeight);
  }

  public void close() {
    if (delegate == null) {
      return;
    }
    
    // The layout is saved first, while the delegate still holds its bounds and before it is
    // disposed.
    ULCUtils.saveInternalFrameLayout(view, delegate);
    delegate.closeFrame();
    ULCUtils.unregisterTaskFrame(delegate);
    delegate.removeAll();
    delegate.dispose();
    // Once nulled, a second close returns at the guard above.
    delegate = null;
    view = null;
  }

  public void setTitle(String title) {
    delegate.setTitle(title);
  }

  public void show() {
    // Registers, packs if requested, restores the layout, then makes the frame visible and brings
    // it to front.
    ULCUtils.registerTaskFrame(delegate);
    if (pack) {
      delegate.pack();
    }
    ULCUtils.restoreInternalFrameLayout(view, delegate);
    delegate.setVisible(true);
    delegate.moveToFront();
  }

  public void add(Widget widget) {
    delegate.add((ULCComponent)widget.getDelegate());
  }

  public void setSize(int width, int height) {
    delegate.setSize(width, height);
  }

  /**
   * All teardown happens in close().
   */
  public void dispose() {
    //Do nothing
  }

  public void pack() {
    pack = true;
  }

  public Button getDefaultButton() {
    ULCButton button = delegate.getDefaultButton();
    // Maps the ULC button back to its framework widget.
    return (button == null) ? null : (Button)ULCUtils.findByComponent(button);
  }

  public void setDefaultButton(Button button) {
    if (button != null) {
      delegate.setDefaultButton((ULCButton)button.getDelegate());
    }
    else {
      delegate.setDefaultButton(null);
    }
  }

}
