/*
 * How a label places its text: from its left edge, or centred in its width.
 */
package dan200.computercraftedu.client.gui.widgets;

public enum TextAlignment
{
	Left,
	Center
}
