/*
 * Creates the widgets of the exception dialog and lays them out, exposing each through a getter so
 * the controller drives all behaviour. The constructor creates widgets before layout because
 * layoutComponents adds those fields to panes. A vertical box stacks the message label, the detail
 * pane, an empty placeholder box and the button row. The detail pane and placeholder are toggled
 * opposite each other by the controller.
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.support.Messages;
import com.ulcjava.base.application.BorderFactory;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCDialog;
import com.ulcjava.base.application.ULCFiller;
import com.ulcjava.base.application.ULCLabel;
import com.ulcjava.base.application.ULCScrollPane;
import com.ulcjava.base.application.ULCTextArea;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.util.BorderedComponentUtilities;

import java.io.Serializable;

import javax.swing.JRootPane;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

public class ShowExceptionView implements Serializable
{

    /**
     * These are public, non-final statics that the controller reads as its starting dialog sizes.
     */
    public static int INIT_WIDTH = 400;
    public static int INIT_HEIGHT = 150;

    /**
     * This is the height used the first time details are expanded.
     */
    public static int DETAIL_HEIGHT = 300;

    private ULCDialog dialog;
    private ULCLabel message;
    private ULCButton okButton;
    private ULCButton detailButton;
    private ULCTextArea detailMessage;
    private ULCBoxPane detailPane;
    /**
     * This empty box sits in an expanding slot while the detail pane is hidden.
     */
    private ULCBoxPane detailDummy;

    public ShowExceptionView()
    {
        initWidgets();
        layoutComponents();
    }

    private void layoutComponents()
    {
        // Passing true gives a single-column box; buttonBox uses false for a single row.
        ULCBoxPane mainBox = new ULCBoxPane(true);

        // build detail pane
        detailPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCScrollPane(detailMessage));
        detailPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        // buttons
        ULCBoxPane buttonBox = new ULCBoxPane(false);
        // Horizontal glue absorbs the spare width, pushing both buttons to the right edge.
        buttonBox.add(ULCBoxPane.BOX_EXPAND_TOP, ULCFiller.createHorizontalGlue());
        buttonBox.add(ULCBoxPane.BOX_RIGHT_TOP, okButton);
        buttonBox.add(ULCBoxPane.BOX_RIGHT_TOP, detailButton);

        // compose
        mainBox.add(ULCBoxPane.BOX_EXPAND_TOP, message);
        mainBox.add(ULCBoxPane.BOX_EXPAND_EXPAND, detailPane);
        mainBox.add(ULCBoxPane.BOX_EXPAND_EXPAND, detailDummy);
        mainBox.add(ULCBoxPane.BOX_EXPAND_BOTTOM, buttonBox);

        // add to content
        dialog.add(BorderedComponentUtilities.createBorderedComponent(mainBox, ULCBoxPane.BOX_EXPAND_EXPAND,
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    }

    private void initWidgets()
    {
        // The owner window is read from the application context under "OWNER_PANE", and true makes
        // the dialog modal.
        dialog = new ULCDialog((ULCWindow) ULCUtils.getApplicationContextValue("OWNER_PANE"), true);
        // In Swing, an undecorated dialog with a root-pane decoration style gets its frame drawn
        // by the look and feel instead of the native window system.
        dialog.setUndecorated(true);
        dialog.setWindowDecorationStyle(JRootPane.INFORMATION_DIALOG);
        dialog.setLocationRelativeTo(dialog.getParent());
        // Hiding instead of disposing keeps the one dialog for reuse across show() calls.
        dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        dialog.setSize(INIT_WIDTH, INIT_HEIGHT);

        message = new ULCLabel();
        okButton = new ULCButton(Messages.getInstance().getMessage("OkButton"));
        // Enter triggers the OK button.
        dialog.setDefaultButton(okButton);
        // The label matches the controller's collapsed-state text, because the dialog starts with
        // details hidden.
        detailButton = new ULCButton(Messages.getInstance().getMessage("DetailOnButton"));

        detailMessage = new ULCTextArea();
        detailPane = new ULCBoxPane(true);
        detailPane.setVisible(false);
        detailDummy = new ULCBoxPane();
    }

    public ULCDialog getDialog()
    {
        return dialog;
    }

    public ULCLabel getMessage()
    {
        return message;
    }

    public ULCButton getOkButton()
    {
        return okButton;
    }

    public ULCButton getDetailButton()
    {
        return detailButton;
    }

    public ULCTextArea getDetailMessage()
    {
        return detailMessage;
    }

    public ULCBoxPane getDetailPane()
    {
        return detailPane;
    }

    public ULCBoxPane getDetailDummy()
    {
        return detailDummy;
    }

}
