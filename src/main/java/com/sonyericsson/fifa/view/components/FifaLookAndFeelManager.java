package com.sonyericsson.fifa.view.components;

import com.sonyericsson.fifa.view.FifaResources;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Font;
import com.sun.lwuit.Label;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

/**
 * Holds a class of static methods to quickly set up a style of the
 * LWUIT components.
 *
 */
public class FifaLookAndFeelManager {
    
    /**
     * Sony Ericsson Turquoise 4 color
     */
    public static final int TURQUOISE_4 = 0x00868b;
    /**
     * Gray color
     */
    public static final int COLOR_GRAY = 0x444444;
    /**
     * Sony Ericsson white
     */
    public static final int COLOR_WHITE = 0x00ffffff;
    /**
     * Sony Ericsson light gray
     */
    public static final int COLOR_LIGHT_GRAY = 0x00d1d1d1;

    /**
     * Black color
     */
    public static final int COLOR_BLACK = 0x00000000;
    /** Transparency mode */
    public static final int MODE_TRANSPARENCY = 0;
    /** Opaque mode */
    public static final int MODE_OPAQUE = 255;

    /**
     * Configure the stylesheet of a <code>Conponent</code>
     *
     * @param component the <code>Component</code> to configure the style from.
     */
    public static void configToTransparencyStyle(Component component) {
        // Makes the background fully transparent and removes all margins; padding, border and font
        // stay as they are.
        Style componentStyle = component.getStyle();
        componentStyle.setBgTransparency(MODE_TRANSPARENCY);
        componentStyle.setMargin(Component.TOP, 0);
        componentStyle.setMargin(Component.BOTTOM, 0);
        componentStyle.setMargin(Component.LEFT, 0);
        componentStyle.setMargin(Component.RIGHT, 0);
    }

    /**
     * Configure the stylesheet of the all scrollbars
     */
    public static void configScrollbarStyle() {
        // Changes the shared style in UIManager, so every scrollbar created after this call is
        // affected.
        Style style = UIManager.getInstance().getComponentStyle("Scroll");
        style.setBgColor(COLOR_GRAY);
        UIManager.getInstance().setComponentStyle("Scroll", style);
        
        style = UIManager.getInstance().getComponentStyle("ScrollThumb");
        style.setBgColor(COLOR_LIGHT_GRAY);
        UIManager.getInstance().setComponentStyle("ScrollThumb", style);

    }

    /**
     * Configure the stylesheet of a <code>Component</code> like header
     * for table.
     *
     * @param component the <code>Component</code> to configure the style from.
     */
    public static void configToFirstLineStyle(Component component) {
        // The default style runs first so the font set below is not lost; the other line styles
        // follow the same order.
        configToDefaultStyle(component);
        Style componentStyle = component.getStyle();
        componentStyle.setFont(FifaResources.getFont("Font_SansSerif_Large_Regular"));
    }

    /**
     * Configure the stylesheet of a <code>Label</code> like middle softkey
     * for table.
     *
     * @param component the <code>Component</code> to configure the style from.
     */
    public static void configToMiddleSoftkey(Label component) {
        Style componentStyle = component.getStyle();
        componentStyle.setFont(FifaResources.getFont("Font_SansSerif_Large_Bold"));

    }

    /**
     * Configure the stylesheet of a <code>Label</code> like left and right softkey
     * for table.
     *
     * @param component the <code>Component</code> to configure the style from.
     */
    public static void configToLeftRightSoftkey(Label component) {
        Style componentStyle = component.getStyle();
        componentStyle.setFont(FifaResources.getFont("Font_SansSerif_Large_Regular"));

    }

    /**
     * Configure the stylesheet of a <code>Component</code> like second line
     * for table.
     *
     * @param component the <code>Component</code> to configure the style from.
     */
    public static void configToSecondLineStyle(Component component) {
        configToDefaultStyle(component);
        Style componentStyle = component.getStyle();
        componentStyle.setPadding(Component.TOP, 1);
        componentStyle.setFont(FifaResources.getFont("Font_SansSerif_Medium_Regular"));
    }
    
    /**
     * Configure the stylesheet of a <code>Component</code> like first line
     * with black text on white background.
     *
     * @param component the <code>Component</code> to configure the style from.
     */
    public static void configToFirstLineBlackStyle(Component component) {
        configToDefaultStyle(component);
        Style componentStyle = component.getStyle();
        // Needs the default style first, then switches its white-on-black colours to black text on
        // a white background.
        componentStyle.setPadding(Component.TOP, 3);
        componentStyle.setFont(FifaResources.getFont("Font_SansSerif_Small_Bold"));
        componentStyle.setBgColor(COLOR_WHITE);
        componentStyle.setFgColor(COLOR_BLACK);
    }

    /**
     * Configure the stylesheet of a <code>Component</code>
     *
     * @param component the <code>Component</code> to configure the style from.
     */
    public static void configToDefaultStyle(Component component) {
        Style componentStyle = component.getStyle();
        componentStyle.setFgColor(COLOR_WHITE);
        componentStyle.setBgColor(COLOR_BLACK);
        // An opaque black background with no margins; callers rely on this as the base that the
        // line styles build on.
        componentStyle.setBgTransparency(MODE_OPAQUE);
        componentStyle.setBorder(Border.createEmpty());
        componentStyle.setMargin(Component.TOP, 0);
        componentStyle.setMargin(Component.BOTTOM, 0);
        componentStyle.setMargin(Component.LEFT, 0);
        componentStyle.setMargin(Component.RIGHT, 0);
    }

    /**
     * Configure the stylesheet of a <code>Component</code> like title.
     *
     * @param titleCmp the <code>Component</code> to configure the style.
     */
    public static void configToTitleStyle(Component titleCmp) {
        Style titleStyle = titleCmp.getStyle();
        titleStyle.setFgColor(TURQUOISE_4);
        titleStyle.setBgColor(COLOR_BLACK);
        // The background colour is set, but a transparency of 0 keeps it from being drawn.
        titleStyle.setBgTransparency(MODE_TRANSPARENCY);
        titleStyle.setBorder(Border.createEmpty());
        titleStyle.setMargin(Component.TOP, 0);
        titleStyle.setMargin(Component.BOTTOM, 0);
        titleStyle.setMargin(Component.LEFT, 0);
        titleStyle.setMargin(Component.RIGHT, 0);
    }

    /**
     * Configure the stylesheet of a <code>Component</code> like headline
     * for container.
     *
     * @param headlineCmp the <code>Component</code> to configure the style.
     */
    public static void configToHeadlineStyle(Component headlineCmp) {
        // Unlike the other line styles, this uses a large bold system font and not a FifaResources
        // font.
        Style headlineStyle = headlineCmp.getStyle();
        headlineStyle.setBgTransparency(MODE_TRANSPARENCY);
        headlineStyle.setBorder(Border.createEmpty());
        headlineStyle.setMargin(Component.TOP, 0);
        headlineStyle.setMargin(Component.BOTTOM, 0);
        headlineStyle.setMargin(Component.LEFT, 0);
        headlineStyle.setMargin(Component.RIGHT, 0);
        Font font = Font.createSystemFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        headlineStyle.setFont(font);
    }

    /**
     * Configure the stylesheet of a <code>Component</code> like first
     * or second line for list.
     *
     * @param component the <code>Component</code> to configure the style from.
     */
    public static void configToOptionListLineStyle(Component component) {
        configToDefaultStyle(component);
        Style componentStyle = component.getStyle();
        componentStyle.setFont(FifaResources.getFont("Font_SansSerif_Small_Bold"));
    }

    /**
     * Change the default container behaviour. Set a autoscrollable vertical
     * container.
     *
     * @param container the container that will be changed.
     */
    public static void changeContainerBehaviour(Container container) {
        // Scrollable vertical stack that cannot take focus, so focus goes to its children.
        container.setScrollable(true);
        container.setFocus(false);
        container.setFocusable(false);
        container.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
    }
    
    /**
     * Change the default container behaviour. Set a no autoscrollable
     * container.
     *
     * @param container the container that will be changed.
     */
    public static void changeContainerBehaviourNotScrollable(Container container) {
        // Same as changeContainerBehaviour except that scrolling is turned off.
        container.setScrollable(false);
        container.setFocus(false);
        container.setFocusable(false);
        container.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
    }
    
}
