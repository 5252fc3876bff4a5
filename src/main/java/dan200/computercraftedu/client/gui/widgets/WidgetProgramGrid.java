/*
 * Shows a turtle remote's program as a grid of code slots and adds editing aids on top of the base
 * code grid. It tracks the slot under the mouse and a keyboard-selected slot, moves the keyboard
 * selection with the arrow, Home and End keys, and passes Tab, Space, Return, Delete and Backspace
 * on to the container. A listener on the container watches stacks being picked up and placed: a
 * pick-up arms a one-shot flag, so the next placement into the code area opens a popup of
 * alternates, and clicking an empty code slot opens a popup of suggested item groups. Drawing adds
 * suggestion and error highlights, the running program's cursor and hover tooltips. Every edit
 * from a popup or key changes the client container first and is then sent to the server as a
 * packet.
 */
package dan200.computercraftedu.client.gui.widgets;

import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.client.gui.GuiTurtleRemote;
import dan200.computercraftedu.shared.codegen.IconCategory;
import dan200.computercraftedu.shared.codegen.Range;
import dan200.computercraftedu.shared.codegen.SyntaxError;
import dan200.computercraftedu.shared.codegen.SyntaxSuggestion;
import dan200.computercraftedu.shared.items.ItemComment;
import dan200.computercraftedu.shared.items.ItemNumber;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.items.ItemVariable;
import dan200.computercraftedu.shared.network.ComputerCraftEduPacket;
import dan200.computercraftedu.shared.programs.ProgramInfo;
import dan200.computercraftedu.shared.programs.ProgramState;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;
import dan200.computercraftedu.shared.turtle.inventory.CustomGuiInteraction;
import dan200.computercraftedu.shared.turtle.inventory.IContainerListener;
import dan200.computercraftedu.shared.turtle.inventory.ToolboxInventory;
import dan200.computercraftedu.shared.turtle.inventory.TurtleLockView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class WidgetProgramGrid extends WidgetCodeGrid
{

	/**
	 * Texture for the suggestion and error highlights and the program cursor; each drawing block
	 * binds it before blitting.
	 */
	public static final ResourceLocation widgets = new ResourceLocation( "computercraftedu", "textures/gui/widgets.png" );

	private ContainerTurtleRemote m_container;

	/**
	 * Grid index, not container slot number, of the keyboard selection, or -1 when there is none.
	 * It is set only through setKeyboardSlot and cleared whenever the mouse moves.
	 */
	private int m_keyboardSlot;
	/**
	 * Grid index under the mouse at the last mouse-move event, or -1 when the mouse is outside the
	 * grid.
	 */
	private int m_mouseSlot;

	public WidgetProgramGrid( int x, int y, ContainerTurtleRemote container, boolean scrollable )
	{
		// The base grid starts at container slot FIRST_CODE_SLOT and uses the code area's width,
		// total height and visible height, so getGridWidth, getVisibleGridHeight and getScroll all
		// reflect these values.
		super( x, y, container, ContainerTurtleRemote.FIRST_CODE_SLOT, ContainerTurtleRemote.CODE_AREA_WIDTH, ContainerTurtleRemote.CODE_AREA_HEIGHT, ContainerTurtleRemote.VISIBLE_CODE_AREA_HEIGHT, scrollable );

		m_container = container;
		// The two listener fields below carry state from a pick-up to the placement that follows
		// it.
		m_container.setListener( new IContainerListener() {

			// Set true when a stack is taken from the toolbox or the code area. It is consumed by
			// the next placement into the code area.
			private boolean m_syntaxSuggest = false;
			// -1 means the stack came from the toolbox, so a drop on any code slot may open a
			// popup. Otherwise it holds the source code slot, so a popup only follows when the
			// stack is put back in that same slot.
			private int m_syntaxSuggestSlot = -1;

			@Override
			public void onStackPlaced( Container container, int slotNum, int mouseButtonUsed, ItemStack stackRemainingInHand )
			{
				// The code area runs from FIRST_CODE_SLOT up to FIRST_TOOLBOX_SLOT, exclusive. A
				// placement anywhere else is treated as a pick-up of whatever stays in the hand.
				if( slotNum >= ContainerTurtleRemote.FIRST_CODE_SLOT && slotNum < ContainerTurtleRemote.FIRST_TOOLBOX_SLOT )
				{
					if( m_syntaxSuggest )
					{
						// Example: a stack taken from code slot FIRST_CODE_SLOT + 5 and dropped on
						// + 5 opens the popup. Dropped on + 6, it opens nothing, but the flag is
						// still cleared.
						if( m_syntaxSuggestSlot < 0 || m_syntaxSuggestSlot == slotNum )
						{
							int lineNum = slotNum - ContainerTurtleRemote.FIRST_CODE_SLOT;
							ItemStack newStack = container.func_75139_a( slotNum ).func_75211_c();
							if( newStack != null )
							{
								// No categories are passed, so every alternate of the placed item
								// is offered. With skipSingleOption true, an item with only one
								// alternate just moves the keyboard selection right.
								showAlternatesPopup( lineNum, newStack, null, true );
							}
						}
					}
					// Cleared on every placement into the code area, whether or not a popup
					// opened, so one drag's flag never carries into a later one.
					m_syntaxSuggest = false;
				}
				else
				{
					// The stack left in hand counts as the taken stack: an empty hand clears the
					// flag, and a held stack re-arms it based on this slot.
					onStackTaken( container, slotNum, mouseButtonUsed, stackRemainingInHand );
				}
			}

			@Override
			public void onStackTaken( Container container, int slotNum, int mouseButtonUsed, ItemStack stackTaken )
			{
				// With nothing held, no placement can follow, so no popup should be pending.
				if( stackTaken == null )
				{
					m_syntaxSuggest = false;
				}
				else if( slotNum >= ContainerTurtleRemote.FIRST_TOOLBOX_SLOT && slotNum < ContainerTurtleRemote.FIRST_LIBRARY_SLOT )
				{
					m_syntaxSuggest = true;
					m_syntaxSuggestSlot = -1;
				}
				else if( slotNum >= ContainerTurtleRemote.FIRST_CODE_SLOT && slotNum < 2756 )
				{
					m_syntaxSuggest = true;
					m_syntaxSuggestSlot = slotNum;
				}
				else
				{
					m_syntaxSuggest = false;
				}
			}

			@Override
			public void onStackSwapped( Container container, int slotNum, int mouseButtonUsed, ItemStack stackTaken )
			{
				// A swap leaves a new stack in hand, so it is handled like a pick-up from this
				// slot.
				onStackTaken( container, slotNum, mouseButtonUsed, stackTaken );
			}

			@Override
			public void onEmptySlotClicked( Container container, int slotNum, int mouseButtonUsed )
			{
				// A popup opens only when at least one suggestion range covers the clicked line.
				if( slotNum >= ContainerTurtleRemote.FIRST_CODE_SLOT && slotNum < 2756 )
				{
					EnumSet<IconCategory> suggestions = getSuggestions( slotNum );
					if( suggestions != null )
					{
						int lineNum = slotNum - ContainerTurtleRemote.FIRST_CODE_SLOT;
						showSuggestionsPopup( lineNum, suggestions );
					}
				}
			}

			@Override
			public void onStackDeleted( Container container, int slotNum, int mouseButtonUsed )
			{
			}

			// Merges the categories of every suggestion whose half-open range [start, end) holds
			// the slot's grid index. Example: a range from 3 to 5 covers indices 3 and 4, not 5.
			// Returns null rather than an empty set when nothing matches, and the caller tests for
			// null.
			private EnumSet<IconCategory> getSuggestions( int slotNum )
			{
				List<SyntaxSuggestion> suggestions = m_container.getProgramSuggestions();
				if( suggestions != null && suggestions.size() > 0 )
				{
					int lineNum = slotNum - ContainerTurtleRemote.FIRST_CODE_SLOT;
					EnumSet<IconCategory> categories = EnumSet.noneOf( IconCategory.class );
					for( int i = 0; i < suggestions.size(); ++i )
					{
						SyntaxSuggestion suggestion = suggestions.get( i );
						Range range = suggestion.getRange();
						if( lineNum >= range.getStartLine() && lineNum < range.getEndLine() )
						{
							categories.addAll( suggestion.getSuggestions() );
						}
					}
					if( categories.size() > 0 )
					{
						return categories;
					}
				}
				return null;
			}
		} );

		m_keyboardSlot = -1;
		m_mouseSlot = -1;
	}

	@Override
	public void keyTyped( char typedChar, int keyCode )
	{
		// The base class handles the key first; navigation then acts on the focus slot.
		super.keyTyped( typedChar, keyCode );
		int mouseSlot = m_mouseSlot;
		int keyboardSlot = m_keyboardSlot;
		if( mouseSlot >= 0 || keyboardSlot >= 0 )
		{
			// The keyboard selection wins over the hovered slot. Once keys have moved the
			// selection, hovering is ignored until the next mouse move clears m_keyboardSlot.
			int focusSlot = (keyboardSlot < 0) ? mouseSlot : keyboardSlot;
			if( keyCode == Keyboard.KEY_LEFT )
			{
				// The column is focusSlot modulo the width. Left stops at column 0 instead of
				// wrapping to the previous row.
				if( focusSlot % ContainerTurtleRemote.CODE_AREA_WIDTH > 0 )
				{
					setKeyboardSlot( focusSlot - 1 );
				}
			}
			else if( keyCode == Keyboard.KEY_RIGHT )
			{
				if( focusSlot % ContainerTurtleRemote.CODE_AREA_WIDTH < ContainerTurtleRemote.CODE_AREA_WIDTH - 1 )
				{
					setKeyboardSlot( focusSlot + 1 );
				}
			}
			else if( keyCode == Keyboard.KEY_UP )
			{
				if( focusSlot >= ContainerTurtleRemote.CODE_AREA_WIDTH )
				{
					setKeyboardSlot( focusSlot - ContainerTurtleRemote.CODE_AREA_WIDTH );
				}
			}
			else if( keyCode == Keyboard.KEY_DOWN )
			{
				// Down is refused on the last row, which starts at width * height - width.
				if( focusSlot < ( ContainerTurtleRemote.CODE_AREA_WIDTH * ContainerTurtleRemote.CODE_AREA_HEIGHT ) - ContainerTurtleRemote.CODE_AREA_WIDTH )
				{
					setKeyboardSlot( focusSlot + ContainerTurtleRemote.CODE_AREA_WIDTH );
				}
			}
			else if( keyCode == Keyboard.KEY_HOME )
			{
				// Home jumps to column 0 of the current row and End to its last column. Example:
				// with a width of 10, slot 23 goes to 20 on Home and 29 on End.
				setKeyboardSlot( focusSlot - (focusSlot % ContainerTurtleRemote.CODE_AREA_WIDTH) );
			}
			else if( keyCode == Keyboard.KEY_END )
			{
				setKeyboardSlot( (focusSlot - (focusSlot % ContainerTurtleRemote.CODE_AREA_WIDTH)) + ContainerTurtleRemote.CODE_AREA_WIDTH - 1 );
			}
			else if( keyCode == Keyboard.KEY_TAB )
			{
				if( isEditable() )
				{
					// Tab pins the keyboard selection on the focus slot, then fakes a button-0
					// click on the matching container slot. That click goes through the same path
					// as a real one, including the listener above.
					setKeyboardSlot( focusSlot );
					int slotNum = ContainerTurtleRemote.FIRST_CODE_SLOT + focusSlot;
					GuiTurtleRemote gui = ( GuiTurtleRemote )Minecraft.func_71410_x().field_71462_r;
					if( gui != null )
					{
						gui.fakeClickContainerSlot( slotNum, 0, 0 );
					}
				}
			}
			else if( keyCode == Keyboard.KEY_SPACE )
			{
				if( isEditable() )
				{
					handleCustomInteraction( focusSlot, CustomGuiInteraction.Space );
				}
			}
			else if( keyCode == Keyboard.KEY_RETURN )
			{
				if( isEditable() )
				{
					handleCustomInteraction( focusSlot, CustomGuiInteraction.NewLine );
				}
			}
			else if( keyCode == Keyboard.KEY_DELETE )
			{
				if( isEditable() )
				{
					handleCustomInteraction( focusSlot, CustomGuiInteraction.Delete );
				}
			}
			else if( keyCode == Keyboard.KEY_BACK )
			{
				if( isEditable() )
				{
					handleCustomInteraction( focusSlot, CustomGuiInteraction.Backspace );
				}
			}
		}
	}

	@Override
	public void handleMouseInput( int mouseX, int mouseY )
	{
		super.handleMouseInput( mouseX, mouseY );
		// Only movement events count here, so a click or wheel event without motion keeps the
		// keyboard selection.
		if( Mouse.getEventDX() != 0 || Mouse.getEventDY() != 0 )
		{
			// Mouse moved
			int mouseSlot = -1;
			int startX = getXPosition();
			int startY = getYPosition();
			for( int x = 0; x < getGridWidth(); ++x )
			{
				for( int y = getScroll(); y < getScroll() + getVisibleGridHeight(); ++y )
				{
					// Slots sit 17 pixels apart from a 2-pixel inset, with an 18-pixel hit box.
					// The scan goes column by column, and the first match wins.
					int slotX = startX + x * 17 + 2;
					int slotY = startY + (y - getScroll()) * 17 + 2;
					if( mouseX >= slotX && mouseX < slotX + 18 && mouseY >= slotY && mouseY < slotY + 18 )
					{
						// The row already includes scroll, so the index is absolute in the grid.
						// Example: column 2, row 4 gives 2 + 4 * width.
						mouseSlot = x + y * getGridWidth();
						break;
					}
				}
				if( mouseSlot >= 0 )
				{
					break;
				}
			}
			m_mouseSlot = mouseSlot;
			// Any mouse movement drops the keyboard selection and hands focus back to the mouse.
			m_keyboardSlot = -1;
		}
	}

	@Override
	public boolean suppressItemTooltips( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		// Hides item tooltips wherever this widget would draw its own, so the two never stack.
		return getTooltip( mouseX, mouseY ) != null;
	}

	@Override
	public void modifyMousePosition( WidgetCodeGrid.MousePos pos )
	{
		// Reports a pointer position inside the keyboard-selected slot, so hover-driven behaviour
		// in the base grid follows the keyboard. Example: column 1 gives x + 2 + 17 + 1 + 12, that
		// is x + 32.
		if( m_keyboardSlot >= 0 )
		{
			// If we've got a keyboard selected slot, move the mouse there
			int slotX = m_keyboardSlot % getGridWidth();
			int slotY = m_keyboardSlot / getGridWidth();
			pos.x = getXPosition() + 2 + slotX * 17 + 1 + 12;
			pos.y = getYPosition() + 2 + (slotY - getScroll()) * 17 + 1 + 12;
		}
	}

	@Override
	public void draw( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		// The base grid draws first so the overlays below land on top of it.
		super.draw( mc, xOrigin, yOrigin, mouseX, mouseY );

		int startX = xOrigin + getXPosition();
		int startY = yOrigin + getYPosition();
		boolean showOptionalSuggestions = showOptionalSuggestions();

		// Draw enabled syntax suggestions
		List<SyntaxSuggestion> suggestions = m_container.getProgramSuggestions();
		if( suggestions != null && suggestions.size() > 0 )
		{
			// The colour is reset to white so the highlight tiles aren't tinted by earlier
			// drawing.
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
			mc.func_110434_K().func_110577_a( widgets );
			for( int i = 0; i < suggestions.size(); ++i )
			{
				SyntaxSuggestion suggestion = suggestions.get( i );
				if( suggestion.isRequired() || showOptionalSuggestions )
				{
					Range range = suggestion.getRange();
					// Range bounds are grid indices. Each covered slot in a visible row gets one
					// 18x18 tile.
					for( int slot = range.getStartLine(); slot < range.getEndLine(); ++slot )
					{
						int slotX = slot % getGridWidth();
						int slotY = slot / getGridWidth();
						if( slotY >= getScroll() && slotY < getScroll() + getVisibleGridHeight() )
						{
							// The tile row is 80 plus 18 if the slot holds a stack, plus 36 if the
							// suggestion is required. Example: a required suggestion on an empty
							// slot uses v = 116, and an optional one on a filled slot uses v = 98.
							int vOffset = 0;
							ItemStack stackInSlot = m_container.func_75139_a( ContainerTurtleRemote.FIRST_CODE_SLOT + slot ).func_75211_c();
							if( stackInSlot != null )
							{
								vOffset += 18;
							}
							if( suggestion.isRequired() )
							{
								vOffset += 36;
							}
							func_73729_b( startX + 3 + slotX * 17 - 1, startY + 3 + (slotY - getScroll()) * 17 - 1, 36, 80 + vOffset, 18, 18 );
						}
					}
				}
			}
		}

		// Draw syntax error highlights
		List<SyntaxError> errors = m_container.getProgramErrors();
		if( errors != null && errors.size() > 0 )
		{
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
			mc.func_110434_K().func_110577_a( widgets );
			for( int i = 0; i < errors.size(); ++i )
			{
				SyntaxError error = errors.get( i );
				Range range = error.getRange();
				for( int slot = range.getStartLine(); slot < range.getEndLine(); ++slot )
				{
					int slotX = slot % getGridWidth();
					int slotY = slot / getGridWidth();
					if( slotY >= getScroll() && slotY < getScroll() + getVisibleGridHeight() )
					{
						// Errors start at the same offset as required suggestions, plus 18 when
						// the slot is filled. They are drawn after the suggestions, so an error
						// tile covers a suggestion on the same slot.
						int vOffset = 36;
						ItemStack stackInSlot = m_container.func_75139_a( ContainerTurtleRemote.FIRST_CODE_SLOT + slot ).func_75211_c();
						if( stackInSlot != null )
						{
							vOffset += 18;
						}
						func_73729_b( startX + 3 + slotX * 17 - 1, startY + 3 + (slotY - getScroll()) * 17 - 1, 36, 80 + vOffset, 18, 18 );
					}
				}
			}
		}

		// Draw the tooltip
		String[] tooltip = getTooltip( mouseX, mouseY );
		if( tooltip != null )
		{
			super.drawTooltip( tooltip, xOrigin + mouseX, yOrigin + mouseY );
		}
	}

	@Override
	public void drawForeground( Minecraft mc, int xOrigin, int yOrigin, int mouseX, int mouseY )
	{
		int startX = xOrigin + getXPosition();
		int startY = yOrigin + getYPosition();

		// Draw the program cursor
		int selectedSlot = m_container.getProgramSlot();
		// A negative program slot means there is no cursor to draw.
		if( selectedSlot >= 0 )
		{
			int x = selectedSlot % ContainerTurtleRemote.CODE_AREA_WIDTH;
			int y = selectedSlot / ContainerTurtleRemote.CODE_AREA_WIDTH;
			if( y >= getScroll() && y < getScroll() + getVisibleGridHeight() )
			{
				// The old z level is restored afterwards so later drawing isn't pushed forward.
				float oldZLevel = field_73735_i;
				field_73735_i = 250.0f; // Highlights can be over items - draw it in front of everything
				// Red tint when the program has errored, green otherwise. The colour is reset to
				// white after the blit.
				if( m_container.getProgramState() == ProgramState.Errored )
				{
					GL11.glColor4f( 1.0f, 0.5f, 0.5f, 1.0f );
				}
				else
				{
					GL11.glColor4f( 0.5f, 1.0f, 0.5f, 1.0f );
				}
				mc.func_110434_K().func_110577_a( widgets );
				// The 22x22 frame is offset 3 pixels up and left, so it surrounds the slot and is
				// larger than the 18-pixel highlights.
				func_73729_b( startX + 3 + x * 17 - 3, startY + 3 + (y - getScroll()) * 17 - 3, 36, 40, 22, 22 );
				GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
				field_73735_i = oldZLevel;
			}
		}
	}

	private String[] getTooltip( int mouseX, int mouseY )
	{
		// Coordinates are relative to the first slot's 3-pixel inset.
		int localMouseX = mouseX - ( getXPosition() + 3 );
		int localMouseY = mouseY - ( getYPosition() + 3 );
		if( localMouseX >= 0 && localMouseX < getGridWidth() * 17 && localMouseY >= 0 && localMouseY < getVisibleGridHeight() * 17 )
		{
			// The last pixel of each 17-pixel cell is a gap with no tooltip. Example: local x 33
			// gives 33 % 17 = 16, a gap, while 34 gives column 2.
			if( localMouseX % 17 < 16 && localMouseY % 17 < 16 )
			{
				int slotX = localMouseX / 17;
				int slotY = localMouseY / 17 + getScroll();
				int slot = slotX + slotY * getGridWidth();

				// Suggestions are only listed when both the hovered slot and the player's hand are
				// empty.
				ItemStack handStack = Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70445_o();
				ItemStack stackInSlot = m_container.func_75139_a( ContainerTurtleRemote.FIRST_CODE_SLOT + slot ).func_75211_c();
				ProgramState state = m_container.getProgramState();

				boolean showOptionalSuggestions = showOptionalSuggestions();
				// When Stopped, error and suggestion lines are gathered. When Errored, only the
				// program cursor's slot explains the error. Every other state shows nothing.
				switch( state )
				{
					case Stopped:
					{
						// Gather all error and syntax messages

						ArrayList<String> lines = new ArrayList<String>();

						// Show any errors for the hovered slot
						if( stackInSlot != null )
						{
							List<SyntaxError> errors = m_container.getProgramErrors();
							if( errors != null && errors.size() > 0 )
							{
								for( int i = 0; i < errors.size(); ++i )
								{
									SyntaxError error = errors.get( i );
									Range range = error.getRange();
									if( slot >= range.getStartLine() && slot < range.getEndLine() )
									{
										lines.add( EnumChatFormatting.RED + error.getMessage() );
									}
								}
							}
						}

						// Show any syntax suggestions for the hovered slot
						if( stackInSlot == null && handStack == null )
						{
							List<SyntaxSuggestion> suggestions = m_container.getProgramSuggestions();
							if( suggestions != null && suggestions.size() > 0 )
							{
								// The message wording depends on whether a keyboard selection is
								// active.
								boolean keyboard = ( m_keyboardSlot >= 0 );
								for( int i = 0; i < suggestions.size(); ++i )
								{
									SyntaxSuggestion suggestion = suggestions.get( i );
									Range range = suggestion.getRange();
									if( slot >= range.getStartLine() && slot < range.getEndLine() )
									{
										// Required suggestions always show in red. Optional ones
										// show in yellow only when showOptionalSuggestions holds.
										if( suggestion.isRequired() )
										{
											lines.add( EnumChatFormatting.RED + suggestion.getMessage( keyboard ) );
										}
										else if( showOptionalSuggestions )
										{
											lines.add( EnumChatFormatting.YELLOW + suggestion.getMessage( keyboard ) );
										}
									}
								}
							}
						}

						// Return the gathered lines
						if( lines.size() > 0 )
						{
							// Returns null rather than an empty array, so suppressItemTooltips
							// returns false when there is nothing to show.
							return lines.toArray( new String[lines.size()] );
						}
						return null;
					}
					case Errored:
					{
						// Return a tooltip explaining what the error is
						if( slot == m_container.getProgramSlot() )
						{
							return new String[] { EnumChatFormatting.RED + m_container.getProgramErrorMessage() };
						}
						return null;
					}
					default:
					{
						// No tooltips in any other program state
						return null;
					}
				}
			}
		}
		return null;
	}

	private void replaceProgramStack( int slotIndex, ItemStack newStack )
	{
		// The client container is updated first so the grid shows the change at once; the packet
		// carries the grid index, not FIRST_CODE_SLOT + index. A null stack sends no NBT, which clears the
		// slot.
		m_container.setStackInProgramSlot( slotIndex, newStack );
		NBTTagCompound stackNBT = new NBTTagCompound();
		ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
		// Packet type 13 carries only the grid index; m_dataNBT stays unset for a null stack.
		packet.m_packetType = 13;
		packet.m_dataInt = new int[] { slotIndex };
		if( newStack != null )
		{
			packet.m_dataNBT = newStack.func_77955_b( stackNBT );
		}
		ComputerCraftEdu.sendToServer( packet );
	}

	/**
	 * Takes a grid index and offers groups of items for the given categories.
	 */
	private void showSuggestionsPopup( final int slotIndex, final EnumSet<IconCategory> categories )
	{
		if( !isEditable() )
		{
			return;
		}

		int slotX = slotIndex % ContainerTurtleRemote.CODE_AREA_WIDTH;
		int slotY = slotIndex / ContainerTurtleRemote.CODE_AREA_WIDTH;
		// The popup is anchored to the slot, so it only opens when that row is scrolled into view.
		if( slotY >= getScroll() && slotY < getScroll() + getVisibleGridHeight() )
		{
			final WidgetContainer root = getRoot();
			int popupX = getAbsoluteXPosition() + 3 + slotX * 17 - root.getXPosition();
			// The popup position is relative to the root container and sits 12 pixels below the
			// slot's top edge.
			int popupY = getAbsoluteYPosition() + 3 + (slotY - getScroll()) * 17 + 12 - root.getYPosition();
			ItemStack[] groups = ToolboxInventory.getGroupSuggestions( categories );
			if( groups != null && groups.length > 0 )
			{
				if( groups.length == 1 )
				{
					// With a single group there is nothing to choose, so its alternates open at
					// once, filtered by the categories. skipSingleOption is false, so even one
					// alternate gets a popup.
					showAlternatesPopup( slotIndex, groups[0], categories, false );
				}
				else
				{
					root.setModalWidget( new WidgetItemSelectionPopup( popupX, popupY, groups, new IItemSelectionListener() {
						@Override
						public void onSelection( WidgetItemSelectionPopup widget, ItemStack selection )
						{
							if( isEditable() )
							{
								// The chosen group is written into the slot at once, then its
								// alternates are offered. A single alternate just advances the
								// keyboard selection.
								replaceProgramStack( slotIndex, selection );
								showAlternatesPopup( slotIndex, selection, categories, true );
							}
							// The modal is cleared only if it is still this popup, because
							// showAlternatesPopup may have installed a new one.
							if( root.getModalWidget() == widget )
							{
								root.setModalWidget( null );
							}
						}

						@Override
						public void onCancel( WidgetItemSelectionPopup widget )
						{
							root.setModalWidget( null );
						}
					}, m_keyboardSlot >= 0 ) );
				}
			}
		}
	}

	/**
	 * Picks the editor by the candidate's item class: a name entry for variables, a number entry
	 * for numbers, a text entry for comments, a list of library programs for program disks, and
	 * toolbox alternates for anything else. Every confirmed choice replaces the slot and moves the
	 * keyboard selection right.
	 */
	private void showAlternatesPopup( final int slotIndex, final ItemStack candidate, final EnumSet<IconCategory> categories, final boolean skipSingleOption )
	{
		if( !isEditable() )
		{
			return;
		}

		int slotX = slotIndex % ContainerTurtleRemote.CODE_AREA_WIDTH;
		int slotY = slotIndex / ContainerTurtleRemote.CODE_AREA_WIDTH;
		if( slotY >= getScroll() && slotY < getScroll() + getVisibleGridHeight() )
		{
			final WidgetContainer root = getRoot();
			int popupX = getAbsoluteXPosition() + 3 + slotX * 17 - root.getXPosition();
			int popupY = getAbsoluteYPosition() + 3 + (slotY - getScroll()) * 17 + 12 - root.getYPosition();

			if( candidate.func_77973_b() instanceof ItemVariable )
			{
				final ItemVariable variable = (ItemVariable)candidate.func_77973_b();
				String oldName = variable.getName( candidate );
				// Falls back to the localised default variable name when the stack has no name.
				root.setModalWidget( new WidgetTextEntryPopup( popupX, popupY, (oldName != null) ? oldName : I18n.func_135052_a( "gui.computercraftedu:remote.library.default_variable_name" ), new ITextEntryListener() {
					@Override
					public void onConfirmation( WidgetTextEntryPopup widget, String newName )
					{
						if( isEditable() )
						{
							replaceProgramStack( slotIndex, variable.create( newName ) );
							moveKeyboardSlotRight();
						}
						root.setModalWidget( null );
					}

					@Override
					public void onCancel( WidgetTextEntryPopup widget )
					{
						root.setModalWidget( null );
					}
				}, WidgetTextEntryPopup.TextType.Symbol ) );
			}
			else if( candidate.func_77973_b() instanceof ItemNumber )
			{
				final ItemNumber number = (ItemNumber)candidate.func_77973_b();
				// A negative stored number starts the entry at 0.
				int oldNumber = number.getNumber( candidate );
				boolean previousStackIsSelect = false;
				// Checks whether the previous grid slot holds the select item, and passes that
				// flag to the number popup. Slot 0 has no predecessor.
				if( slotIndex > 0 )
				{
					ItemStack previousStack  = m_container.func_75139_a( ContainerTurtleRemote.FIRST_CODE_SLOT + ( slotIndex - 1 ) ).func_75211_c();
					if( previousStack != null && previousStack.func_77973_b() == ComputerCraftEdu.Items.select )
					{
						previousStackIsSelect = true;
					}
				}
				root.setModalWidget( new WidgetNumberEntryPopup( popupX, popupY, (oldNumber >= 0) ? oldNumber : 0, m_container, new ITextEntryListener() {
					@Override
					public void onConfirmation( WidgetTextEntryPopup widget, String newName )
					{
						if( isEditable() )
						{
							int value = 0;
							try
							{
								value = Integer.parseInt( newName ); // This will either be empty or a valid integer, but be careful anyway!
							}
							catch( NumberFormatException e )
							{
								// Any unparsable text stores 0.
								value = 0;
							}
							replaceProgramStack( slotIndex, number.create( value ) );
							moveKeyboardSlotRight();
						}
						root.setModalWidget( null );
					}

					@Override
					public void onCancel( WidgetTextEntryPopup widget )
					{
						root.setModalWidget( null );
					}
				}, previousStackIsSelect ) );
			}
			else if( candidate.func_77973_b() instanceof ItemComment )
			{
				final ItemComment comment = (ItemComment)candidate.func_77973_b();
				String oldComment = comment.getComment( candidate );
				// An empty comment also falls back to the localised default.
				root.setModalWidget( new WidgetTextEntryPopup( popupX, popupY, ( oldComment != null && oldComment.length() > 0 ) ? oldComment : I18n.func_135052_a( "gui.computercraftedu:remote.library.default_comment" ), new ITextEntryListener() {
					@Override
					public void onConfirmation( WidgetTextEntryPopup widget, String newComment )
					{
						if( isEditable() )
						{
							replaceProgramStack( slotIndex, comment.create( newComment ) );
							moveKeyboardSlotRight();
						}
						root.setModalWidget( null );
					}

					@Override
					public void onCancel( WidgetTextEntryPopup widget )
					{
						root.setModalWidget( null );
					}
				}, WidgetTextEntryPopup.TextType.Comment ) );
			}
			else if( candidate.func_77973_b() instanceof ItemProgramDisk )
			{
				ProgramInfo[] programs = m_container.getProgramLibrary();
				// One disk is built per library program, in library order. An empty library gives
				// an empty popup.
				final ItemStack[] alternates = new ItemStack[programs.length];
				for( int i = 0; i < programs.length; ++i )
				{
					ProgramInfo program = programs[i];
					alternates[i] = ComputerCraftEdu.Items.programDisk.create( program.getTitle(), program.getPrimaryContentType() );
				}
				root.setModalWidget( new WidgetItemSelectionPopup( popupX, popupY, alternates, new IItemSelectionListener() {
					@Override
					public void onSelection( WidgetItemSelectionPopup widget, ItemStack selection )
					{
						if( isEditable() )
						{
							// Preserve the count from the original
							ItemStack resized = selection.func_77946_l();
							// The selection is copied and given the candidate's count, so
							// replacing an item keeps the stack size.
							resized.field_77994_a = candidate.field_77994_a;
							replaceProgramStack( slotIndex, resized );
							moveKeyboardSlotRight();
						}
						root.setModalWidget( null );
					}

					@Override
					public void onCancel( WidgetItemSelectionPopup widget )
					{
						root.setModalWidget( null );
					}
				}, m_keyboardSlot >= 0 ) );
			}
			else
			{
				// Categories, when given, narrow the alternates to what the suggestion allows.
				final ItemStack[] alternates = ( categories != null ) ? ToolboxInventory.getAlternates( candidate, categories ) : ToolboxInventory.getAlternates( candidate );
				if( alternates == null || alternates.length <= 0 )
				{
					return;
				}
				// Example: a placed item with one alternate and skipSingleOption true opens no
				// popup and just moves the keyboard selection right.
				if( skipSingleOption && alternates.length <= 1 )
				{
					moveKeyboardSlotRight();
					return;
				}

				root.setModalWidget( new WidgetItemSelectionPopup( popupX, popupY, alternates, new IItemSelectionListener() {
					@Override
					public void onSelection( WidgetItemSelectionPopup widget, ItemStack selection )
					{
						if( isEditable() )
						{
							// Preserve the count from the original
							ItemStack resized = selection.func_77946_l();
							resized.field_77994_a = candidate.field_77994_a;
							replaceProgramStack( slotIndex, resized );
							moveKeyboardSlotRight();
						}
						root.setModalWidget( null );
					}

					@Override
					public void onCancel( WidgetItemSelectionPopup widget )
					{
						root.setModalWidget( null );
					}
				}, m_keyboardSlot >= 0 ) );
			}
		}
	}

	private void handleCustomInteraction( int slotNum, CustomGuiInteraction interaction )
	{
		// The container applies the interaction locally and returns the new keyboard slot. An
		// out-of-range result is ignored by setKeyboardSlot.
		int newSlot = m_container.customGuiInteraction( slotNum, interaction );
		setKeyboardSlot( newSlot );
		ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
		packet.m_packetType = 14;
		// The server receives the grid index and the enum ordinal, so the order of
		// CustomGuiInteraction must match on both sides.
		packet.m_dataInt = new int[] { slotNum, interaction.ordinal() };
		ComputerCraftEdu.sendToServer( packet );
	}

	private void setKeyboardSlot( int slot )
	{
		int scroll = getScroll();
		// Indices outside the grid are ignored and the previous selection is kept.
		if( slot >= 0 && slot < ContainerTurtleRemote.CODE_AREA_WIDTH * ContainerTurtleRemote.CODE_AREA_HEIGHT )
		{
			int slotY = slot / ContainerTurtleRemote.CODE_AREA_WIDTH;
			// Scrolls just enough to show the row. Example: with a visible height of 4 and scroll
			// 2, row 6 sets scroll to 3, making row 6 the last visible row.
			if( slotY < scroll )
			{
				setScroll( slotY );
			}
			else if( slotY >= scroll + getVisibleGridHeight() )
			{
				setScroll( slotY + 1 - getVisibleGridHeight() );
			}
			m_keyboardSlot = slot;
		}
	}

	private void moveKeyboardSlotRight()
	{
		// Adds 1 to the grid index, so the end of a row moves to the start of the next row, unlike
		// KEY_RIGHT. From the very last slot the move is ignored.
		if( m_keyboardSlot >= 0 )
		{
			setKeyboardSlot( m_keyboardSlot + 1 );
		}
	}

	private boolean isEditable()
	{
		// Editing needs a stopped program and a lock view other than LockedByAnother.
		return (m_container.getLockView() != TurtleLockView.LockedByAnother) && (m_container.getProgramState() == ProgramState.Stopped);
	}

	private boolean showOptionalSuggestions()
	{
		// Optional suggestions only show while some slot is hovered or keyboard-selected and the
		// program is stopped.
		return ((m_keyboardSlot >= 0 || m_mouseSlot >= 0) && m_container.getProgramState() == ProgramState.Stopped);
	}


}
