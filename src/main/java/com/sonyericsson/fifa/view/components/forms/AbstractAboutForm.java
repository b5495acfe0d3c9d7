/*
 * Base form for the about screens: a read-only text area and, when a label is given, a button
 * below it, all inside a full-screen container, with a back label on the right softkey. Each part
 * is built by its getter on first use. When the button gains focus it adds a middle softkey
 * labelled select, and when it loses focus it removes it. Pressing fire or tapping the button
 * while it has focus tells the registered SelectableItemListener with -1, -1.
 */
package com.sonyericsson.fifa.view.components.forms;

import com.sonyericsson.fifa.exceptions.ComponentException;
import com.sonyericsson.fifa.utils.KeyCodes;
import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.Images;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sonyericsson.fifa.view.components.list.ListItemMore;
import com.sonyericsson.fifa.view.components.listener.SelectableItemListener;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.Style;

public abstract class AbstractAboutForm extends BaseForm {

    private Container bodyContainer = null;
    private AboutListItemMore button = null;
    private TextArea aboutText = null;

    private String mainText = null;
    private String buttonLabel = null;

    /**
     * There is one listener only; setting a new one replaces the old, and while it is null,
     * selections are dropped.
     */
    private SelectableItemListener selectListener = null;

    public AbstractAboutForm(String mainText, String buttonLabel) {
        // Both fields have to be set before the getters below run, because getAboutTextArea and
        // getButton read them the first time they build their component.
        this.mainText = mainText; 
        this.buttonLabel = buttonLabel;

        getBodyContainer().addComponent(BorderLayout.CENTER, getAboutTextArea());
        // The one-argument constructor passes null, which leaves the body with only the text area.
        if (buttonLabel != null) {
            getBodyContainer().addComponent(BorderLayout.SOUTH, getButton());
        }
        addComponent(getBodyContainer());
        setSoftkeys();
    }

    private void setSoftkeys() {
        // If any of these three calls throws ComponentException, the calls after it are skipped
        // and the form is built without them.
        try {
            setRightSoftkeyLabel(FifaResources.getMessage("FANAPP_SK_BACK_TXT"));
            setSoftkeyBgImage();
            addSoftkey();
        } catch (ComponentException e) {
            e.printStackTrace();
        }
    }

    public AbstractAboutForm(String mainText) {
        this(mainText, null);
    }

    private Container getBodyContainer() {
        if (bodyContainer == null) {
            bodyContainer = new Container();
            bodyContainer.setLayout(new BorderLayout());
            // The body fills the screen width and the height left above the softkey bar.
            bodyContainer.setPreferredW(getAttributes().getWidth());
            bodyContainer.setPreferredH(getAttributes().getHeightWithoutSoftKey());
            bodyContainer.getStyle().setBgImage(Images.getBackgroundImg());
        }
        return bodyContainer;
    }

    protected TextArea getAboutTextArea(){
        if(aboutText == null){
            aboutText = new TextArea();
            setTextAreaStyle(aboutText.getStyle());
            setDescriptionTextAreaMarginFont(aboutText.getStyle());
            aboutText.setEditable(false);
            // Being focusable lets the text area take focus without a focus highlight, and growing
            // by content makes its rows fit the whole text.
            aboutText.setFocusable(true);
            aboutText.setFocusPainted(false);
            aboutText.setGrowByContent(true);
            aboutText.setText(mainText);
        }
        return aboutText;
    }
    
    protected AboutListItemMore getButton() {
        if (button == null) {
            button = new AboutListItemMore(this);            
            button.setText(buttonLabel);           
        }
        return button;
    }

    private void setTextAreaStyle(Style style) {
        // LWUIT's order is top, bottom, left, right, so only the right side gets 7 px of padding.
        style.setPadding(0, 0, 0, 7);
        style.setBgTransparency(FifaLookAndFeelManager.MODE_TRANSPARENCY);
        style.setFgColor(FifaLookAndFeelManager.COLOR_WHITE);
        style.setBorder(Border.createEmpty());
    }

    private void setDescriptionTextAreaMarginFont(Style style) {
        // The top, bottom and left margins share one value, and the right margin is 0.
        style.setMargin(getAttributes().getSquadTitleMarginLeftRight(),
                getAttributes().getSquadTitleMarginLeftRight(),
                getAttributes().getSquadTitleMarginLeftRight(), 0);
        style.setFont(FifaResources.getFont("Font_SansSerif_Medium_Regular"));
    }


    public void setSelectableItemListener(SelectableItemListener selectableItemListener){
        this.selectListener = selectableItemListener;
    }

    /**
     * Both callers here pass -1, -1, because this form has no list index or subgroup to report.
     */
    protected void notifySelectedItem(int item, int subgroup) {
        if (selectListener != null) {
            selectListener.selectedItem(item, subgroup);

        }
    }

     /**
      * Fire (KEY_MSK) is consumed here even when the button lacks focus, so the superclass never
      * receives it.
      */
     public void keyPressed(int keyCode) {
         if (keyCode == KeyCodes.KEY_MSK) {
            if(getButton().hasFocus()) {
                 notifySelectedItem(-1, -1);
            }
         } else {
             super.keyPressed(keyCode);
         }
     }
         
    /**
     * Walks up from cmp and returns the first ListItemMore found, which may be cmp itself, or
     * null. The loop body runs before the null test, so cmp must not be null.
     */
    private Component searchInstance(Component cmp){
        do {
            if (cmp instanceof ListItemMore){
                return cmp;
            } else { 
                cmp = cmp.getParent();
            }                
        } while(cmp != null);
        
        return null;
    }            

    public void pointerPressed(int x, int y) {
        if (Display.getInstance().isTouchScreenDevice()) {
            // The hit-test uses y moved down by an offset, and the offset is taken back before the
            // superclass call. For example, with an offset of 20, a raw y of 100 is tested at 120
            // and passed on as 100.
            y = y + attributes.getPointerPressedY();
            Component c = searchInstance(this.getComponentAt(x, y));
            if (c != null) {
                // The first tap only gives the button focus, and a second tap on the focused
                // button selects it.
                if (c.hasFocus()) {
                    notifySelectedItem(-1, -1);
                } else {
                    c.requestFocus();                    
                }
            } else {
                y = y - attributes.getPointerPressedY();
                super.pointerPressed(x, y);
            }
        }
    }
     
     public void pointerDragged(int x, int y) {
         if (Display.getInstance().isTouchScreenDevice()) {
            super.pointerDragged(x, y);
         }
     }
     
    static class AboutListItemMore extends ListItemMore {
         /**
          * The nested class is static, so it keeps its own reference to the form whose middle
          * softkey it controls.
          */
         final AbstractAboutForm form;
         
         AboutListItemMore(AbstractAboutForm form) {
             this.form = form;
         }
         
         protected void focusGained() {
             super.focusGained();
             try {
                 // The softkey is added before the label is set. If setting the label fails, the
                 // error is ignored and the softkey stays on the bar.
                 form.addMiddleSoftkey();   
                 form.setMiddleSoftkeyLabel(FifaResources.getMessage(
                         "FANAPP_SK_SELECT_TXT"));         
             } catch (ComponentException e) {}             
         }
         
         protected void focusLost() {
             super.focusLost();
             // This removes the middle softkey added in focusGained.
             form.removeMiddleSoftkey();
         }
    }
}
