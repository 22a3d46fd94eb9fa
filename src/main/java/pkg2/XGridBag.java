/*
 * A GridBagConstraints that is reused for every add call. It sets the cell position and span,
 * copies fill, padding, insets, anchor and weights from a CellStyle, and then adds the component
 * to the container with itself as the constraints. The same object is overwritten on each call.
 */
package pkg2;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;

/**
 * c'est une version simplifiée de GridBag.
 */
public class XGridBag extends GridBagConstraints
{
	public Container container;

	public void add(Component c, CellStyle style, int row, int col)
	{
		// Single-cell form: the span is one row by one column.
		this.add(c, style, row, col, 1, 1);
	}

	public void add(Component c, CellStyle style, int row, int col, int rowHeight, int colWidth)
	{
		// Note the swap: col drives gridx and row drives gridy.
		this.gridx = col;
		this.gridy = row;
		this.gridwidth = colWidth;
		this.gridheight = rowHeight;
		this.fill = style.fill;
		this.ipadx = style.ipadx;
		this.ipady = style.ipady;
		this.insets = style.insets;
		this.anchor = style.anchor;
		this.weightx = style.weightx;
		this.weighty = style.weighty;
		this.container.add(c, this);
	}

	public XGridBag(Container container)
	{
		this.container = container;
	}

}
