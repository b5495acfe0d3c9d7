package com.sonyericsson.fifa.view.components.list;

import com.sonyericsson.fifa.view.FifaResources;
import com.sonyericsson.fifa.view.components.FifaLookAndFeelManager;
import com.sun.lwuit.Container;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.Layout;

/**
 * This class extends list item and draws a number on top of the icon
 * 
 */
public class SquadItem extends ListItem {

	private int number = 0;

	public void setNumber(int number) {
		// Zero and negative values are ignored, so once a number is set it cannot be cleared back
		// to 0.
		if (number > 0) {
			this.number = number;
			this.repaint();
		}
	}

	/**
	 * Add a custom component that draws a number in top of the icon
	 * 
	 * @see com.sonyericsson.fifa.view.components.list.ListItem#getIconContainer()
	 */
	protected Container getIconContainer() {

		// Replaces the parent's icon container with one that draws the squad number over the
		// player photo.
		if (iconContainer == null) {

			iconContainer = new SquadIcon(this, new BoxLayout(BoxLayout.Y_AXIS));

			iconContainer.setPreferredSize(new Dimension(attributes.getPhotoPlayerDimension(), attributes.getPhotoPlayerDimension()));

			iconContainer.getStyle().setPadding(0, 0, 0, 0);
			// Margins are given as top, bottom, left, right: 5 pixels on each side horizontally.
			iconContainer.getStyle().setMargin(attributes.getListItemIconContainerTopPad(),attributes.getListItemIconContainerBottomPad(), 5, 5);
			iconContainer.getStyle().setBgImage(borderImage[1]);
		}

		return iconContainer;
	}

	/**
	 * Static nested class that reads the number and attributes from its owning item at each paint.
	 */
	static class SquadIcon extends Container {

		// Reference to the owning item, which holds the number to draw
		final SquadItem item;

		public SquadIcon(SquadItem item, Layout l) {
			super(l);
			this.item = item;
		}

		public void paint(Graphics g) {
			int xPos = item.attributes.getSquadItemPosX();
			int yPos = 18;

			// The number is painted after the container contents so it shows on top of the photo.
			super.paint(g);
			if (item.number > 0) {

				g.setColor(FifaLookAndFeelManager.COLOR_BLACK);
				g.setFont(FifaResources.getFont("Font_SansSerif_Large_Regular"));

				// Single digits use their own x position; numbers from 20 up move 1 pixel right,
				// and 10–19 keep the default.
				if (item.number < 10 && item.number > 0) {
					xPos = item.attributes.getSquadItemPosXDec();

				} else if (item.number > 19) {
					xPos++;
				}

				g.drawString(String.valueOf(item.number), xPos, yPos);
			}
		}
	}
}
