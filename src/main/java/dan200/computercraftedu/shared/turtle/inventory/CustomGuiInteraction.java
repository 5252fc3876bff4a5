package dan200.computercraftedu.shared.turtle.inventory;

/**
 * Grid edits sent by key (packet 14 carries the ordinal, so the order is fixed).
 */
public enum CustomGuiInteraction
{
	NewLine,
	Space,
	Delete,
	Backspace
}
