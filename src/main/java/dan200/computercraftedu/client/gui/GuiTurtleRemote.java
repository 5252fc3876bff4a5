/*
 * Shows a tabbed remote-control screen for a turtle, built as a tree of widgets under m_topWidget
 * with four pages: program, customise, inventory and remote. The constructor creates a
 * TurtleVisionCamera when the container has a turtle, func_73866_w_ then builds every page and
 * calls updateLayout, and func_73876_c later reads dye colour, overlay, label, lock view and
 * program state from the container on each call to refresh the widgets. User actions change
 * nothing locally; they send packets to the server or queue a computer event, and the widgets show
 * the result once the container reports it. Mouse, keyboard and drawing calls are passed to
 * m_topWidget with coordinates made relative to field_147003_i and field_147009_r. Page, sub-page
 * and turtle-view choices live in static fields, so they carry over from one opening of the screen
 * to the next.
 */
package dan200.computercraftedu.client.gui;

import com.google.common.base.Objects;

import dan200.computercraft.ComputerCraft;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.client.gui.widgets.Widget;
import dan200.computercraft.client.gui.widgets.WidgetTerminal;
import dan200.computercraft.shared.computer.core.IComputer;
import dan200.computercraft.shared.network.ComputerCraftPacket;
import dan200.computercraft.shared.turtle.entity.TurtleVisionCamera;
import dan200.computercraft.shared.util.Colour;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.client.gui.widgets.IButtonListener;
import dan200.computercraftedu.client.gui.widgets.IMessageBoxListener;
import dan200.computercraftedu.client.gui.widgets.IProgramLibraryListener;
import dan200.computercraftedu.client.gui.widgets.ITabColumnListener;
import dan200.computercraftedu.client.gui.widgets.ITextBoxListener;
import dan200.computercraftedu.client.gui.widgets.MousePos;
import dan200.computercraftedu.client.gui.widgets.TextAlignment;
import dan200.computercraftedu.client.gui.widgets.WidgetBorderedWidget;
import dan200.computercraftedu.client.gui.widgets.WidgetButton;
import dan200.computercraftedu.client.gui.widgets.WidgetCodeGrid;
import dan200.computercraftedu.client.gui.widgets.WidgetContainer;
import dan200.computercraftedu.client.gui.widgets.WidgetImage;
import dan200.computercraftedu.client.gui.widgets.WidgetImageButton;
import dan200.computercraftedu.client.gui.widgets.WidgetImageTabColumn;
import dan200.computercraftedu.client.gui.widgets.WidgetItemGrid;
import dan200.computercraftedu.client.gui.widgets.WidgetLabel;
import dan200.computercraftedu.client.gui.widgets.WidgetPanel;
import dan200.computercraftedu.client.gui.widgets.WidgetProgramControls;
import dan200.computercraftedu.client.gui.widgets.WidgetProgramGrid;
import dan200.computercraftedu.client.gui.widgets.WidgetProgramLibrary;
import dan200.computercraftedu.client.gui.widgets.WidgetRemoteControls;
import dan200.computercraftedu.client.gui.widgets.WidgetTextBox;
import dan200.computercraftedu.client.gui.widgets.WidgetTextButton;
import dan200.computercraftedu.client.gui.widgets.WidgetTurtleItemGrid;
import dan200.computercraftedu.client.gui.widgets.WidgetVariableGrid;
import dan200.computercraftedu.client.proxy.CCEduProxyClient;
import dan200.computercraftedu.shared.network.ComputerCraftEduPacket;
import dan200.computercraftedu.shared.programs.ProgramContentType;
import dan200.computercraftedu.shared.programs.ProgramState;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.core.TurtleOverlays;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;
import dan200.computercraftedu.shared.turtle.inventory.TurtleLockView;

import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class GuiTurtleRemote extends GuiContainer
{
    /**
     * The export button switches between these two icons in func_73876_c, using the code icon only
     * when the current program's type is Code.
     */
    private final static ResourceLocation s_visualExportIcon = new ResourceLocation("computercraftedu", "textures/gui/button_export.png" );
    private final static ResourceLocation s_codeExportIcon = new ResourceLocation("computercraftedu", "textures/gui/button_codeExport.png" );

    /**
     * Typed view of field_147002_h, set once in the constructor; all turtle, program and lock
     * state that the screen reads comes from it.
     */
    private ContainerTurtleRemote m_container;

    /**
     * Static, so it survives closing and reopening the screen; it indexes m_pages, where 3 is the
     * remote page, so a first opening starts on the remote page.
     */
    private static int s_selectedPage = 3;
    /**
     * Index into m_programSubPages and m_programSubPageButtons: 0 is the visual editor and 1 is
     * the code terminal; also static, so it outlives this instance.
     */
    private static int s_selectedProgramSubPage = 0;
    /**
     * Records whether the turtle view was last switched on, so the constructor can turn it back on
     * when a later remote opens.
     */
    private static boolean s_useTurtleView = false;

    /**
     * Root of the widget tree; it receives every forwarded input and draw call and also holds the
     * modal message box set by showMessageBox.
     */
    private WidgetContainer m_topWidget;

    private WidgetImageButton m_lockButton;
    private WidgetImageButton m_unlockButton;
    private WidgetPanel m_mainPanel;
    /**
     * Filled in func_73866_w_ in the order program, customise, inventory, remote; the tab column
     * is built from the same order, so a tab index is always a page index.
     */
    private WidgetPage[] m_pages;

    private WidgetImage m_turtleImage;
    private WidgetImage m_turtleOverlayImage;
    private WidgetTextBox m_turtleLabelBox;
    private WidgetLabel m_turtleInventoryLabel;

    /**
     * Visual and code sub-pages at indexes 0 and 1, matched by position with
     * m_programSubPageButtons.
     */
    private WidgetContainer[] m_programSubPages;
    private WidgetTextButton[] m_programSubPageButtons;
    private WidgetProgramGrid m_visualEditor;
    private WidgetCodeGrid m_toolbox;
    private WidgetVariableGrid m_variables;
    private WidgetTerminal m_terminal;
    private WidgetImageButton m_exportButton;
    private WidgetProgramLibrary m_programLibrary;
    private WidgetTextBox m_programNameBox;
    private WidgetLabel m_programLibraryLabel;

    private WidgetImageTabColumn m_pageSelector;

    private WidgetImageButton m_exitButton;

    /**
     * Starts as null, so the first func_73876_c always treats the program state as changed; if the
     * turtle is already Running at that point, the screen jumps to the remote page.
     */
    private ProgramState m_lastSeenProgramState;

    /**
     * Null when the container has no turtle, and set to null again in func_146281_b; every view
     * method checks it first, so without a turtle they do nothing.
     */
    private TurtleVisionCamera m_turtleVisionCamera;

    public boolean canShowTurtleView()
    {
        // True only while a camera exists, that is between construction with a turtle and
        // func_146281_b.
        return m_turtleVisionCamera != null;
    }

    public boolean isTurtleView()
    {
        // Reports turtle view by checking whether mc.field_71451_h currently holds this camera.
        if( m_turtleVisionCamera != null )
        {
            Minecraft mc = Minecraft.func_71410_x();
            return mc.field_71451_h == m_turtleVisionCamera;
        }
        return false;
    }

    public void showTurtleView()
    {
        if( m_turtleVisionCamera != null )
        {
            Minecraft mc = Minecraft.func_71410_x();
            // The guard keeps a second call from saving over the stored value: the first call
            // stores field_74320_O into the camera and then sets it to 0, so saving again would
            // record that 0 and showNormalView could no longer restore the original.
            if( mc.field_71451_h != m_turtleVisionCamera )
            {
                // Saved before being overwritten so that showNormalView and func_146281_b can put
                // it back.
                m_turtleVisionCamera.thirdPersonView = mc.field_71474_y.field_74320_O;
                mc.field_71451_h = m_turtleVisionCamera;
                mc.field_71474_y.field_74320_O = 0;
            }
            // Set even when the view was already active, so the choice is remembered for the next
            // screen.
            s_useTurtleView = true;
        }
    }

    public void showNormalView()
    {
        if( m_turtleVisionCamera != null )
        {
            Minecraft mc = Minecraft.func_71410_x();
            // Restores only if the camera is the current one; field_71451_h is handed back to
            // field_71439_g and field_74320_O takes the value saved by showTurtleView.
            if( mc.field_71451_h == m_turtleVisionCamera )
            {
                mc.field_71451_h = mc.field_71439_g;
                mc.field_71474_y.field_74320_O = m_turtleVisionCamera.thirdPersonView;
            }
            // Cleared only when a camera exists; with no camera the remembered choice stays as it
            // was.
            s_useTurtleView = false;
        }
    }

    /**
     * A page of the main panel that also carries the title key and tab image used to build the tab
     * column, plus a flag that func_146276_q_ reads to decide whether the base background is
     * drawn.
     */
    private static class WidgetPage extends WidgetContainer
    {
        private String       m_unlocalisedTitle;
        private ResourceLocation m_image;
        private boolean      m_transparent;
        public WidgetPage( String unlocalisedTitle, ResourceLocation image, int x, int y, int w, int h )
        {
            super( x, y, w, h );
            m_unlocalisedTitle  = unlocalisedTitle;
            m_image             = image;
            // Defaults to opaque; the remote, customise and inventory pages set it to true, while
            // the program page sets false explicitly.
            m_transparent       = false;
        }

        public String getUnlocalisedTitle()         
        { 
            return m_unlocalisedTitle; 
        }
        
        public ResourceLocation getImage()                    
        { 
            return m_image; 
        }

        public void setTransparent( boolean transparent )
        {
            m_transparent = transparent;
        }

        public boolean getTransparentBackground()
        {
            return m_transparent;
        }
    }

    public GuiTurtleRemote( InventoryPlayer player, TileTurtleJunior turtle )
    {
        super( new ContainerTurtleRemote( player, turtle ) );
        // Keeps a typed reference so the rest of the screen does not have to cast field_147002_h
        // again.
        m_container = (ContainerTurtleRemote)field_147002_h;

        // These starting sizes, 360 by 228 after the addition below, size m_topWidget and
        // m_mainPanel in func_73866_w_; updateLayout later rewrites both fields from the top
        // widget's size.
        field_146999_f = 351;
        field_147000_g = 228;
        field_146999_f += 9;

        ITurtleAccess turtleAccess = m_container.getTurtle();
        // A camera is only made when the container exposes a turtle; otherwise
        // m_turtleVisionCamera stays null and the turtle-view methods do nothing.
        if( turtleAccess != null )
        {
            Minecraft mc = Minecraft.func_71410_x();
            World world = mc.field_71441_e;

            m_turtleVisionCamera = new TurtleVisionCamera( world, turtleAccess );
            // The camera is passed to world.func_72838_d here and to world.func_72900_e in
            // func_146281_b, so each screen pairs its own camera with that removal when it closes.
            world.func_72838_d( m_turtleVisionCamera );
            // Reapplies the turtle view if the previous remote left it on, since func_146281_b
            // does not clear s_useTurtleView.
            if( s_useTurtleView )
            {
                showTurtleView();
            }
        }
    }

    @Override
    public void func_73866_w_()
    {
        // Rebuilds every widget field from scratch, so any widget state that lived only in the old
        // widgets is replaced; state kept in static fields or in the container carries over.
        super.func_73866_w_();

        // The top widget takes the constructor's 360 by 228; the main panel is 21 narrower, 339
        // wide, which leaves room for the tab column that updateLayout places on its right edge.
        m_topWidget         = new WidgetContainer( 0, 0, field_146999_f, field_147000_g );
        m_mainPanel         = new WidgetPanel( 0, 0, field_146999_f - 21, field_147000_g );

        // Remote Page
        WidgetPage remotePage = new WidgetPage(
            "gui.computercraftedu:remote.remote",
            new ResourceLocation( "computercraftedu", "textures/items/turtleRemote.png" ),
            7, 7, 62, 84
        );
        {
            // Remote buttons
            {
                // The remote controls get both this screen and the container, so they can reach
                // this screen's public methods as well as the turtle state.
                WidgetContainer   remoteButtons = new WidgetRemoteControls( 0, 0, this, m_container );
                remotePage.addWidget( remoteButtons );
            }

            // Control buttons
            {
                WidgetContainer controlButtons = new WidgetProgramControls( 0, 0, m_container );
                // Places the program controls in the page's bottom-right corner: x is the page
                // width minus the controls' width, and y is the page height minus their height.
                controlButtons.setPosition(
                    remotePage.getWidth() - controlButtons.getWidth(),
                    remotePage.getHeight() - controlButtons.getHeight()
                );
                remotePage.addWidget( controlButtons );
            }
            remotePage.setTransparent( true );
            m_mainPanel.addWidget( remotePage );
        }

        // Customise Page
        WidgetPage customisePage = new WidgetPage( 
            "gui.computercraftedu:remote.customize", 
            new ResourceLocation( "computercraftedu", "textures/gui/tab_customise.png" ),
            7, 7, 80, 83
        );
        {
            {
                // Starts with the turtle's label, or the localised default when it has none;
                // func_73876_c keeps the text in step with the container after that.
                m_turtleLabelBox = new WidgetTextBox( getDisplayLabel(), 16, TextAlignment.Center, 0, 0, customisePage.getWidth(), new ITextBoxListener()
                {
                    @Override
                    public void onTextChanged( WidgetTextBox widget )
                    {
                        // Only edits made while the box has focus and no other player holds the
                        // lock reach the server, so text set by the refresh in func_73876_c while
                        // the box is unfocused sends nothing.
                        if( widget.getFocus() && !isLockedByAnother() )
                        {
                            String text = widget.getText();
                            // Empty text, or text equal to the localised default name, clears the
                            // label by sending null, so typing the placeholder exactly never
                            // stores it as a real label.
                            if( text.isEmpty() || text.equals( I18n.func_135052_a( "gui.computercraftedu:remote.turtle" ) ) )
                            {
                                setLabel( null );
                            }
                            else
                            {
                                setLabel( text );
                            }
                        }
                    }

                    @Override
                    public void onFocusChanged( WidgetTextBox widget )
                    {
                    }

                    @Override
                    public boolean isTextValid( String text )
                    {
                        // Any text is accepted; the only filtering is the empty or placeholder
                        // check in onTextChanged.
                        return true;
                    }
                } );
                customisePage.addWidget( m_turtleLabelBox );
            }

            {
                customisePage.addWidget( new WidgetImageButton( 
                    new ResourceLocation( "computercraftedu", "textures/gui/button_previous.png" ),
                    "gui.computercraftedu:remote.previous_color",
                    0, 22, 18, 18,
                    new IButtonListener()
                    {
                        @Override
                        public void onButtonPressed( WidgetButton button )
                        {
                            // Every customise button checks the lock again at press time, so a
                            // player locked out by someone else cannot change colour or trinket.
                            if( !isLockedByAnother() )
                            {
                                setDyeColour( getDyeColour().getPrevious() );
                            }
                        }
                    }
                ));
            }
            {
                customisePage.addWidget( new WidgetImageButton( 
                    new ResourceLocation( "computercraftedu", "textures/gui/button_previous.png" ),
                    "gui.computercraftedu:remote.previous_trinket",
                    0, 44, 18, 18,
                    new IButtonListener()
                    {
                        @Override
                        public void onButtonPressed( WidgetButton button )
                        {
                            if( !isLockedByAnother() )
                            {
                                // Overlays cycle through -1, 0 … count−1, where -1 is the value
                                // the next button sets after the last overlay; with 4 overlays,
                                // previous from -1 gives 3 and previous from 0 gives -1.
                                int overlay = getOverlay();
                                if( overlay < 0 )
                                {
                                    setOverlay( TurtleOverlays.getCount() - 1 );
                                }
                                else
                                {
                                    setOverlay( overlay - 1 );
                                }
                            }
                        }
                    }
                ));
            }
            {
                // Three images share the rectangle at 22,24 sized 36 by 36 and are added in this
                // order: the tinted turtle, a fixed overlay, and the trinket overlay chosen by
                // getOverlay.
                m_turtleImage = new WidgetImage( 
                    new ResourceLocation( "computercraftedu", "textures/gui/turtle.png" ),
                    22, 24, 36, 36
                );
                customisePage.addWidget( m_turtleImage );
                
                customisePage.addWidget( new WidgetImage( 
                    new ResourceLocation( "computercraftedu", "textures/gui/turtle_overlay.png" ),
                    22, 24, 36, 36
                ) );

                m_turtleOverlayImage = new WidgetImage( TurtleOverlays.getIcon( getOverlay() ), 22, 24, 36, 36 );
                customisePage.addWidget( m_turtleOverlayImage );

                // Sets the first tint; func_73876_c applies the tint and the trinket image again
                // on each call, so server changes appear without rebuilding.
                m_turtleImage.setColour( getDyeColour().getRGB() );
            }

            {
                customisePage.addWidget( new WidgetImageButton( 
                    new ResourceLocation( "computercraftedu", "textures/gui/button_next.png" ),
                    "gui.computercraftedu:remote.next_color",
                    62, 22, 18, 18,
                    new IButtonListener()
                    {
                        @Override
                        public void onButtonPressed( WidgetButton button )
                        {
                            if( !isLockedByAnother() )
                            {
                                setDyeColour( getDyeColour().getNext() );
                            }
                        }
                    }
                ));
            }
            {
                customisePage.addWidget( new WidgetImageButton( 
                    new ResourceLocation( "computercraftedu", "textures/gui/button_next.png" ),
                    "gui.computercraftedu:remote.next_trinket",
                    62, 44, 18, 18,
                    new IButtonListener()
                    {
                        @Override
                        public void onButtonPressed( WidgetButton button )
                        {
                            if( !isLockedByAnother() )
                            {
                                int overlay = getOverlay();
                                // Wraps past the last overlay back to -1; with 4 overlays, next
                                // from 3 gives -1 and next from -1 gives 0, the reverse of the
                                // previous button.
                                if( overlay >= TurtleOverlays.getCount() - 1 )
                                {
                                    setOverlay( -1 );
                                }
                                else
                                {
                                    setOverlay( overlay + 1 );
                                }
                            }
                        }
                    }
                ));
            }

            customisePage.setTransparent( true );
            m_mainPanel.addWidget( customisePage );
        }

        // Inventory widgets
        WidgetPage inventoryPage = new WidgetPage(
            "gui.computercraftedu:remote.inventory",
            new ResourceLocation( "computercraftedu", "textures/gui/tab_inventory.png" ),
            7, 7, 238, 87
        );
        {
            inventoryPage.addWidget( new WidgetLabel( I18n.func_135052_a( "container.inventory" ), TextAlignment.Left, 0, 0 ) );

            inventoryPage.addWidget( new WidgetItemGrid( 0, 11, m_container, 0, 9, 3, false ) );
            inventoryPage.addWidget( new WidgetItemGrid( 0, 69, m_container, 27, 9, 1, false ) );

            // Shows the same display label as the customise text box and is refreshed on each
            // func_73876_c.
            m_turtleInventoryLabel = new WidgetLabel( getDisplayLabel(), TextAlignment.Left, 166, 0 );
            inventoryPage.addWidget( m_turtleInventoryLabel );
            inventoryPage.addWidget( new WidgetTurtleItemGrid( 166, 11, m_container ) );

            // All three of the smaller pages are transparent, so func_146276_q_ skips the base
            // background while they are shown.
            inventoryPage.setTransparent( true );
            m_mainPanel.addWidget( inventoryPage );
        }

        // Program Page
        WidgetPage programPage = new WidgetPage(
            "gui.computercraftedu:remote.program",
            new ResourceLocation( "computercraftedu", "textures/gui/tab_program.png" ),
            7, 7, m_mainPanel.getWidth() - 14, m_mainPanel.getHeight() - 14
        );
        {
            // Visual editor page
            WidgetContainer visualPage = new WidgetContainer(0, 0, programPage.getWidth(),  programPage.getHeight() - 22);
            {
                // The visual and code sub-pages fill the program page minus a 22 pixel strip at
                // the bottom for the lock, view and export buttons; updateLayout shows only one of
                // them.
                m_visualEditor = new WidgetProgramGrid( 0, 0, m_container, true );
                visualPage.addWidget( m_visualEditor );
            }
            programPage.addWidget( visualPage );

            // Code editor page
            WidgetContainer codePage = new WidgetContainer( 0, 0, programPage.getWidth(), programPage.getHeight() - 22 );
            {
                m_terminal = new WidgetTerminal( 0, 0, ComputerCraftEdu.terminalWidth_turtleJunior, ComputerCraftEdu.terminalHeight_turtleJunior, m_container, 2, 4, 2, 1 );
                // The terminal's lock is set again on each func_73876_c, so it follows whether
                // another player holds the turtle lock.
                m_terminal.setAllowFocusLoss( true );
                codePage.addWidget( new WidgetBorderedWidget( 0, 0, m_terminal ) );
            }
            programPage.addWidget( codePage );

            // Code grid
            m_toolbox = new WidgetCodeGrid( m_visualEditor.getXPosition() + m_visualEditor.getWidth() + 4, 0, m_container, ContainerTurtleRemote.FIRST_TOOLBOX_SLOT, ContainerTurtleRemote.TOOLBOX_AREA_WIDTH, ContainerTurtleRemote.TOOLBOX_AREA_HEIGHT, 4, true );
            // Starts 4 pixels right of the editor, then moves right by half the space left before
            // the sub-page's right edge; with x 100, width 80 and page width 325 the new x is 100
            // + (325 − 180) / 2 = 172.
            m_toolbox.setPosition( 
                m_toolbox.getXPosition() + ( visualPage.getWidth() - ( m_toolbox.getXPosition() + m_toolbox.getWidth() ) ) / 2,
                m_toolbox.getYPosition()
            );
            programPage.addWidget( m_toolbox );

            // Variables grid
            m_variables = new WidgetVariableGrid( m_visualEditor.getXPosition() + m_visualEditor.getWidth() + 4, 0, m_container, 4, 4, true );
            // Uses the same centring as the toolbox so the two grids sit in one spot; func_73876_c
            // and updateLayout show exactly one of them.
            m_variables.setPosition( 
                m_variables.getXPosition() + ( visualPage.getWidth() - ( m_variables.getXPosition() + m_variables.getWidth() ) ) / 2,
                m_variables.getYPosition()
            );
            programPage.addWidget( m_variables );

            // Connector bar
            {
                // Overlaps the editor's right edge by one pixel and is centred on the toolbox's
                // height: y = toolbox y + (toolbox height − 16) / 2.
                WidgetImage connector_bar = new WidgetImage( 
                    new ResourceLocation( "computercraftedu", "textures/gui/connector_bar.png" ),
                    m_visualEditor.getXPosition() + m_visualEditor.getWidth() - 1,
                    m_toolbox.getYPosition() + ( m_toolbox.getHeight() - 16 ) / 2,
                    16, 16
                );
                programPage.addWidget( connector_bar );
            }

            // Program library
            m_programLibrary = new WidgetProgramLibrary( 0, 0, programPage.getWidth() - ( m_visualEditor.getXPosition() + m_visualEditor.getWidth() + 4 ) , 4, true, m_container, new IProgramLibraryListener()
            {
                @Override
                public void onCurrentProgramIndexChanged( WidgetProgramLibrary widget )
                {
                }

                @Override
                public void onCurrentProgramTypeChanged( WidgetProgramLibrary widget )
                {
                    // Only Visual and Code switch the sub-page, to 0 and 1; any other type leaves
                    // the current sub-page as it is.
                    ProgramContentType type = widget.getCurrentProgramType();
                    if( type == ProgramContentType.Visual )
                    {
                        selectProgramSubPage( 0 );
                    }
                    else if( type == ProgramContentType.Code )
                    {
                        selectProgramSubPage( 1 );
                    }
                }

                @Override
                public void onCurrentProgramNameChanged( WidgetProgramLibrary widget )
                {
                    String currentProgramName = widget.getCurrentProgramName();
                    // The name box is overwritten unless the user is typing in it; if another
                    // player holds the lock, it is overwritten even while focused, so a blocked
                    // user cannot keep stale text.
                    if( !m_programNameBox.getFocus() || isLockedByAnother() )
                    {
                        m_programNameBox.setText( currentProgramName != null ? currentProgramName : "" );
                    }
                }

                @Override 
                public void onDeleteClicked( final WidgetProgramLibrary widget, final int deleteIndex )
                {
                    // The message is localised with the name of the program about to be deleted;
                    // button 0 is yes and button 1 is no.
                    showMessageBox( I18n.func_135052_a( "gui.computercraftedu:remote.delete_warning", widget.getProgramName( deleteIndex ) ), new String[] {
                        "gui.computercraftedu:remote.yes",
                        "gui.computercraftedu:remote.no"
                    }, new IMessageBoxListener() {

                        @Override
                        public void onSelection( int buttonIndex )
                        {
                            // The lock and the Stopped state are checked again when the answer
                            // arrives, because either can change while the message box is open.
                            if( buttonIndex == 0 && !isLockedByAnother() )
                            {
                                if( m_container.getProgramState() == ProgramState.Stopped )
                                {
                                    widget.deleteProgram( deleteIndex );
                                }
                            }
                        }
                    } );
                }
            } );
            // The library's width is whatever the program page has to the right of the editor plus
            // its 4 pixel gap; here it is pinned to the bottom-right, just above the 22 pixel
            // button strip.
            m_programLibrary.setPosition(
                programPage.getWidth() - m_programLibrary.getWidth(),
                programPage.getHeight() - 22 - m_programLibrary.getHeight()
            );
            programPage.addWidget( m_programLibrary );

            // Program name
            String currentProgramName = m_programLibrary.getCurrentProgramName();
            // Sits directly above the library with a 4 pixel gap and an 18 pixel height, so y =
            // library y − 4 − 18, and it shares the library's x and width.
            m_programNameBox = new WidgetTextBox( currentProgramName != null ? currentProgramName : "", 16, TextAlignment.Left, m_programLibrary.getXPosition(), m_programLibrary.getYPosition() - 4 - 18, m_programLibrary.getWidth(), new ITextBoxListener() {
                // Accepts names that start with a letter followed by letters, digits or
                // underscores: "my_prog2" passes, while "2prog" and "my-prog" fail.
                private Pattern m_validationPattern = Pattern.compile( "[a-zA-Z][_a-zA-Z0-9]*" );
                @Override
                public void onTextChanged( WidgetTextBox widget )
                {
                    // A rename is sent only for focused, valid text, only when no other player
                    // holds the lock, and only while the program is Stopped; any other text stays
                    // local until focus is lost.
                    if( widget.getFocus() && widget.isTextValid() && !isLockedByAnother() )
                    {
                        if( m_container.getProgramState() == ProgramState.Stopped )
                        {
                            renameCurrentProgram( widget.getText() );
                        }
                    }
                }

                @Override public void onFocusChanged( WidgetTextBox widget )
                {
                    // Losing focus puts the library's current name back, discarding text that was
                    // invalid or never sent.
                    if( !widget.getFocus() )
                    {
                        String currentProgramName = m_programLibrary.getCurrentProgramName();
                        m_programNameBox.setText( currentProgramName != null ? currentProgramName : "" );
                    }
                }

                @Override
                public boolean isTextValid( String text )
                {
                    // The rules apply only when a program is selected; with no selection any text
                    // counts as valid. A match with the program's own index is allowed, so
                    // retyping its current name is accepted as valid.
                    int currentProgram = m_programLibrary.getCurrentProgramIndex();
                    if( currentProgram >= 0 )
                    {
                        if( text.isEmpty() )
                        {
                            return false;
                        }
                        else if( !m_validationPattern.matcher( text ).matches() )
                        {
                            return false;
                        }
 
                        int existingProgram = m_programLibrary.getProgramIndex( text );
                        // Rejects a name already used by a different program, so two programs
                        // never share a name through this box.
                        if( existingProgram >= 0 && existingProgram != currentProgram )
                        {
                            return false;
                        }
                    }
                    return true;
                }

                private void renameCurrentProgram( String newName )
                {
                    int currentProgram = m_programLibrary.getCurrentProgramIndex();
                    if( currentProgram >= 0 )
                    {
                        m_programLibrary.renameProgram( currentProgram, newName );
                    }
                }
            } );
            programPage.addWidget( m_programNameBox );

            // Library label
            {
                // Placed 3 pixels plus 8 pixels of label height above the name box; func_73876_c
                // changes its text to reflect who owns the library.
                m_programLibraryLabel = new WidgetLabel( 
                    I18n.func_135052_a( "gui.computercraftedu:remote.library" ),
                    TextAlignment.Left,
                    m_programNameBox.getXPosition(), 
                    m_programNameBox.getYPosition() - 3 - 8,
                    m_programNameBox.getWidth()
                );
                programPage.addWidget( m_programLibraryLabel );
            }

            // Lock button
            m_lockButton = new WidgetImageButton( 
                new ResourceLocation( "computercraftedu", "textures/gui/button_lock.png" ), 
                "gui.computercraftedu:remote.lock",
                0, visualPage.getYPosition() + visualPage.getHeight() + 4, 18, 18, 
                new IButtonListener()
                {
                    @Override
                    public void onButtonPressed( WidgetButton button )
                    {
                        // The lock state is checked again at press time, since the button's
                        // visibility is only refreshed on func_73876_c.
                        if( isUnlocked() )
                        {
                            lockTurtle();
                        }
                    }
                }
            );
            // The lock and unlock buttons share one rectangle, just under the visual sub-page at x
            // 0, and their visibility is always opposite, so only one is shown.
            m_lockButton.setVisible( isUnlocked() );
            programPage.addWidget( m_lockButton );

            // Unlock Button
            m_unlockButton = new WidgetImageButton( 
                new ResourceLocation( "computercraftedu", "textures/gui/button_unlock.png" ), 
                "gui.computercraftedu:remote.unlock",
                m_lockButton.getXPosition(), m_lockButton.getYPosition(), m_lockButton.getWidth(), m_lockButton.getHeight(), 
                new IButtonListener()
                {
                    @Override
                    public void onButtonPressed( WidgetButton button )
                    {
                        // Unlocking is sent when this player holds the lock or the container
                        // reports that a forced unlock is allowed; func_73876_c uses a similar
                        // rule to grey the button.
                        if( isLockedByUs() || canForceUnlock() )
                        {
                            unlockTurtle();
                        }
                    }
                }
            );
            m_unlockButton.setVisible( !isUnlocked() );
            programPage.addWidget( m_unlockButton );

            // View buttons
            WidgetTextButton visualButton = new WidgetTextButton( "gui.computercraftedu:remote.visual_view", 
                m_lockButton.getXPosition() + m_lockButton.getWidth() + 4, visualPage.getYPosition() + visualPage.getHeight() + 4, ( m_visualEditor.getWidth() - m_lockButton.getWidth() - 6 ) / 2, 
                new IButtonListener()
                {
                    @Override
                    public void onButtonPressed( WidgetButton button )
                    {
                        // When the current program is Code, this button never switches to the
                        // visual sub-page; if the code sub-page is showing, no other player holds
                        // the lock and the program is Stopped, it offers to revert. For any other
                        // type it simply selects sub-page 0.
                        if( m_programLibrary.getCurrentProgramType() == ProgramContentType.Code )
                        {
                            if( s_selectedProgramSubPage == 1 )
                            {
                                if( !isLockedByAnother() )
                                {
                                    if( m_container.getProgramState() == ProgramState.Stopped )
                                    {
                                        showMessageBox( I18n.func_135052_a( "gui.computercraftedu:remote.revert_warning", m_programLibrary.getCurrentProgramName() ), new String[] {
                                            "gui.computercraftedu:remote.ok",
                                            "gui.computercraftedu:remote.cancel"
                                        }, new IMessageBoxListener() {

                                            @Override
                                            public void onSelection( int buttonIndex )
                                            {
                                                // After confirmation the lock and the Stopped state
                                                // are checked again before the "edu_revert" event is
                                                // queued on the computer, because both can change
                                                // while the box is open.
                                                if( buttonIndex == 0 && !isLockedByAnother() )
                                                {
                                                    if( m_container.getProgramState() == ProgramState.Stopped )
                                                    {
                                                        IComputer computer = m_container.getComputer();
                                                        if( computer != null )
                                                        {
                                                            computer.queueEvent( "edu_revert" );
                                                        }
                                                    }
                                                }
                                            }
                                        } );
                                    }
                                }
                            }
                        }
                        else
                        {
                            selectProgramSubPage( 0 );
                        }
                    }
                }
            );
            programPage.addWidget( visualButton );

            // The two view buttons fill the editor width left over after the lock button; the
            // visual button takes (editor − lock − 6) / 2 and the code button the rest. With
            // editor 201 and lock 18, visual is 88 and code is 179 − 88 − 2 = 89, so any odd pixel
            // goes to code.
            WidgetTextButton codeButton = new WidgetTextButton( "gui.computercraftedu:remote.code_view", 
                visualButton.getXPosition() + visualButton.getWidth() + 2, visualPage.getYPosition() + visualPage.getHeight() + 4, ( m_visualEditor.getWidth() - m_lockButton.getWidth() - 4 ) - visualButton.getWidth() - 2, 
                new IButtonListener()
                {
                    @Override
                    public void onButtonPressed( WidgetButton button )
                    {
                        // Always selects the code sub-page, whatever the program type or lock
                        // state.
                        selectProgramSubPage( 1 );
                    }
                }
            );
            programPage.addWidget( codeButton );

            // Export button
            m_exportButton = new WidgetImageButton( s_visualExportIcon, "",
                codeButton.getXPosition() + codeButton.getWidth() + 4, codeButton.getYPosition(), 18, 18,
                new IButtonListener()
                {
                    @Override
                    public void onButtonPressed( WidgetButton button )
                    {
                        int currentProgram = m_programLibrary.getCurrentProgramIndex();
                        // Sends only the current program's index to the server, and only when a
                        // program is selected; the screen itself does nothing else.
                        if( currentProgram >= 0 )
                        {
                            ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
                            packet.m_packetType = 15;
                            packet.m_dataInt = new int[] { currentProgram };
                            ComputerCraftEdu.sendToServer( packet );
                        }
                    }
                }
            );
            programPage.addWidget( m_exportButton );
            {
                // Overlaps the export button's right edge and the library's bottom edge by one
                // pixel each, linking the two visually.
                WidgetImage connector_j = new WidgetImage( 
                    new ResourceLocation( "computercraftedu", "textures/gui/connector_j.png" ),
                    m_exportButton.getXPosition() + m_exportButton.getWidth() - 1,
                    m_programLibrary.getYPosition() + m_programLibrary.getHeight() - 1,
                    24, 24
                );
                programPage.addWidget( connector_j );
            }

            // Control buttons
            {
                // A second instance of the program controls, pinned to the program page's
                // bottom-right like the one on the remote page.
                WidgetContainer controlButtons = new WidgetProgramControls( 0, 0, m_container );
                controlButtons.setPosition(
                    programPage.getWidth() - controlButtons.getWidth(),
                    programPage.getHeight() - controlButtons.getHeight()
                );
                programPage.addWidget( controlButtons );
            }
            // The program page is the only opaque page, so func_146276_q_ draws the base
            // background only while it is selected.
            programPage.setTransparent( false );

            // Build the programSubPages and programButtons arrays
            m_programSubPages = new WidgetContainer[] { visualPage, codePage };
            // Index i of the sub-page array pairs with index i of the button array; updateLayout
            // depends on this when it sets visibility and pressed state.
            m_programSubPageButtons = new WidgetTextButton[] { visualButton, codeButton };

            // Finally add the program page to the main pages
            m_mainPanel.addWidget( programPage );
        }
        
        // Build the pages array
        m_pages = new WidgetPage[] 
        {
            programPage,
            customisePage,
            inventoryPage,
            remotePage
        };

        m_topWidget.addWidget( m_mainPanel );

        {
            // Tab titles and images are copied in m_pages order, so tab 0 is the program page and
            // tab 3 is the remote page; selectPage receives the tab index directly as a page
            // index.
            String[] pageNames                 = new String[m_pages.length];
            ResourceLocation[] pageImages      = new ResourceLocation[m_pages.length];
            for( int i=0; i<m_pages.length; ++i )
            {
                pageNames[i] = m_pages[i].getUnlocalisedTitle();
                pageImages[i] = m_pages[i].getImage();
            }
            // The column overlaps the panel's right edge by 3 pixels, and its y assumes 23 pixels
            // per tab plus 1; with 4 tabs it starts 93 pixels above the panel's bottom.
            // updateLayout positions it again from its real height.
            m_pageSelector = new WidgetImageTabColumn(
                m_mainPanel.getXPosition() + m_mainPanel.getWidth() - 3,
                m_mainPanel.getYPosition() + m_mainPanel.getHeight() - ( pageNames.length * 23 + 1 ),
                pageImages, pageNames, 
                new ITabColumnListener()
                {
                    @Override
                    public void onSelectionChanged( WidgetImageTabColumn column )
                    {
                        selectPage( m_pageSelector.getSelectedTab() );
                    }
                }
            );
            // Restores the page chosen on the previous opening, which s_selectedPage kept as a
            // static.
            m_pageSelector.setSelectedTab( s_selectedPage );
            m_topWidget.addWidget( m_pageSelector );
        }
        
        // Starts at the panel's top-right corner, 10 by 10; updateLayout moves it whenever the
        // panel's size changes.
        m_topWidget.addWidget( m_exitButton = new WidgetImageButton( 
            new ResourceLocation( "computercraftedu", "textures/gui/button_close.png" ),
            "gui.computercraftedu:remote.close",
            m_mainPanel.getXPosition() + m_mainPanel.getWidth() - 10, 0,
            10, 10,
            new IButtonListener()
            {
                @Override
                public void onButtonPressed( WidgetButton button )
                {
                    field_146297_k.field_71439_g.func_71053_j();
                }
            }
        ));

        // Applies page and sub-page visibility and recomputes every size before the first draw;
        // key repeat is switched on here and off in func_146281_b.
        updateLayout();
        Keyboard.enableRepeatEvents( true );
    }

    private void selectPage( int page )
    {
        // Ignores a repeat of the current page, so only a real change runs updateLayout.
        if( s_selectedPage != page )
        {
            s_selectedPage = page;
            updateLayout();
        }
    }

    private void selectProgramSubPage( int page )
    {
        // Same guard as selectPage, for the visual and code sub-pages.
        if( s_selectedProgramSubPage != page )
        {
            s_selectedProgramSubPage = page;
            updateLayout();
        }
    }

    private void showMessageBox( String message, String[] unlocalisedButtonText, final IMessageBoxListener listener )
    {
        final Minecraft mc = Minecraft.func_71410_x();

        // The panel is 44 high and wide enough for the message or for 48 pixels per button plus 4
        // pixel gaps, plus a 7 pixel margin on each side; with two buttons and a 150 pixel message
        // it is max(150, 100) + 14 = 164.
        WidgetPanel panel = new WidgetPanel( 
            0, 0,
            Math.max(
                mc.field_71466_p.func_78256_a( message ),
                ( unlocalisedButtonText.length * 48 + ( unlocalisedButtonText.length - 1 ) * 4 )
            ) + 14, 44
        );

        WidgetContainer container = new WidgetContainer( 7, 7, panel.getWidth() - 14, panel.getHeight() - 14 );
        
        WidgetLabel label = new WidgetLabel( message, TextAlignment.Center, 0, 0, container.getWidth() );
        container.addWidget( label );

        // Buttons share the container width evenly; with a width of 151 and two buttons, the first
        // gets (151 − 4) / 2 = 73 and the last gets 151 − 77 = 74, so the last button absorbs the
        // rounding remainder. Callers here always pass two labels.
        int firstButtonWidth = ( container.getWidth() - ( unlocalisedButtonText.length - 1 ) * 4 ) / unlocalisedButtonText.length;
        int lastButtonWidth = container.getWidth() - ( ( firstButtonWidth + 4 ) * ( unlocalisedButtonText.length - 1 ) );

	    for( int i=0; i<unlocalisedButtonText.length; ++i )
	    {
            // Copied into a final local so each anonymous listener reports its own index instead
            // of the loop variable.
            final int buttonIndex = i;
	        WidgetTextButton button = new WidgetTextButton( 
	            unlocalisedButtonText[i], 
                i * ( firstButtonWidth + 4 ), label.getHeight() + 4, ( i == unlocalisedButtonText.length - 1 ) ? lastButtonWidth : firstButtonWidth, 
                new IButtonListener()
                {
                    @Override
                    public void onButtonPressed( WidgetButton button )
                    {
                        // The caller's listener runs before the modal widget is cleared, so the
                        // listener still runs while the box is set as the modal widget.
                        listener.onSelection( buttonIndex );
                        m_topWidget.setModalWidget( null );
                    }
                }
	        );
            container.addWidget( button );
	    }

	    panel.addWidget( container );
	    
	    // The box is centred on the top widget; setting it as the modal widget replaces any box
	    // already shown.
	    panel.setPosition( 
            ( m_topWidget.getWidth() - panel.getWidth() ) / 2,
            ( m_topWidget.getHeight() - panel.getHeight() ) / 2
        );

	    m_topWidget.setModalWidget( panel );
    }

    private Colour getDyeColour()
    {
        // Falls back to green when the container reports no colour, so the tint and the previous
        // and next buttons always have a colour to work from.
        Colour colour = m_container.getDyeColour();
        if( colour != null )
        {
            return colour;
        }
        return Colour.Green;
    }

    private void setDyeColour( Colour dyeColour )
    {
        ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
        packet.m_packetType = 6;
        // Sends the colour's ordinal; the tint changes only once the container reports the new
        // colour, which func_73876_c reads on each call.
        packet.m_dataInt = new int[] { dyeColour.ordinal() };
        ComputerCraftEdu.sendToServer( packet );
    }

    private int getOverlay()
    {
        // May be -1, the value the trinket buttons use below 0; TurtleOverlays.getIcon receives it
        // as is.
        return m_container.getOverlay();
    }

    private void setOverlay( int overlay )
    {
        ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
        packet.m_packetType = 16;
        // Sends the overlay index, -1 included; like the colour, the image follows once the
        // container reports the new value.
        packet.m_dataInt = new int[] { overlay };
        ComputerCraftEdu.sendToServer( packet );
    }

    private String getLabel()
    {
        // Null both when there is no computer and when the computer has no label.
        IComputer computer = m_container.getComputer();
        if( computer != null )
        {
            return computer.getLabel();
        }
        return null;
    }

    private String getDisplayLabel()
    {
        String label = getLabel();
        if( label != null ) {
            return label;
        }
        // Used wherever a label is shown, so the text box, the inventory label and the placeholder
        // check in onTextChanged all compare against the same localised default.
        return I18n.func_135052_a( "gui.computercraftedu:remote.turtle" );
    }

    private void setLabel( String label )
    {
        // Objects.equal treats two nulls as equal, so clearing an already missing label or
        // resending the same text sends no packet.
        if( !Objects.equal(label, getLabel() ) )
        {
            IComputer computer = m_container.getComputer();
            if( computer != null )
            {
                ComputerCraftPacket packet = new ComputerCraftPacket();
                packet.m_packetType = 6;
                packet.m_dataInt = new int[] { computer.getInstanceID() };
                // A null label leaves the packet with only the computer's instance ID and no
                // string data.
                if( label != null )
                {
                    packet.m_dataString = new String[] { label };
                }
                ComputerCraft.sendToServer( packet );
            }
        }
    }

    /**
     * Carries no data; the lock and unlock buttons swap only when the container's lock view
     * changes, read on the next func_73876_c.
     */
    private void lockTurtle()
    {
        ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
        packet.m_packetType = 7;
        ComputerCraftEdu.sendToServer( packet );
    }

    private void unlockTurtle()
    {
        ComputerCraftEduPacket packet = new ComputerCraftEduPacket();
        packet.m_packetType = 8;
        ComputerCraftEdu.sendToServer( packet );
    }

    /**
     * The three lock checks each compare getLockView with a different TurtleLockView value, so at
     * most one of them is true for a given value.
     */
    private boolean isUnlocked()
    {
        return m_container.getLockView() == TurtleLockView.Unlocked;
    }

    private boolean isLockedByUs()
    {
        return m_container.getLockView() == TurtleLockView.LockedByUs;
    }

    private boolean isLockedByAnother()
    {
        return m_container.getLockView() == TurtleLockView.LockedByAnother;
    }

    private boolean canForceUnlock()
    {
        return m_container.getCanForceUnlock();
    }

    @Override
    public void func_146281_b()
    {
        // Key repeat is switched off to match func_73866_w_, and if the turtle view is active the
        // saved field_74320_O is restored before the camera is removed.
        super.func_146281_b();
        Keyboard.enableRepeatEvents( false );

        // Destroy the turtle view camera if it exists
        if( m_turtleVisionCamera != null )
        {
            Minecraft mc = Minecraft.func_71410_x();
            World world = mc.field_71441_e;

            if( mc.field_71451_h == m_turtleVisionCamera )
            {
                mc.field_71451_h = mc.field_71439_g;
                mc.field_71474_y.field_74320_O = m_turtleVisionCamera.thirdPersonView;
            }
            // The camera is removed and dropped, but s_useTurtleView is left alone, so the next
            // remote switches the view back on.
            world.func_72900_e( m_turtleVisionCamera );
            m_turtleVisionCamera = null;
        }
    }

    @Override
    public void func_73876_c()
    {
        // Runs on each update, pulling the turtle's state from the container into the widgets,
        // since button presses only send packets.
        super.func_73876_c();

        m_turtleImage.setColour( getDyeColour().getRGB() );
        m_turtleOverlayImage.setImage( TurtleOverlays.getIcon( getOverlay() ) );

        String turtleDisplayLabel = getDisplayLabel();
        m_turtleInventoryLabel.setText( turtleDisplayLabel );

        // When another player holds the lock, the label box is locked and forced to the current
        // label; otherwise it is only overwritten while unfocused, so text the user is typing is
        // not replaced.
        if( isLockedByAnother() )
        {
            m_turtleLabelBox.setLocked( true );
            m_turtleLabelBox.setText( turtleDisplayLabel );
        }
        else
        {
            m_turtleLabelBox.setLocked( false );
            if( !m_turtleLabelBox.getFocus() )
            {
                m_turtleLabelBox.setText( turtleDisplayLabel );
            }
        }

        String currentProgramName = m_programLibrary.getCurrentProgramName();
        // The name box is locked when no program is selected, another player holds the lock, or
        // the program is not Stopped, matching the checks made before a rename is sent.
        m_programNameBox.setLocked( currentProgramName == null || isLockedByAnother() || m_container.getProgramState() != ProgramState.Stopped );

        m_terminal.setLocked( isLockedByAnother() );

        m_lockButton.setVisible( isUnlocked() );
        m_unlockButton.setVisible( !isUnlocked() );

        String owner = m_container.getOwner(); 
        // The unlock button is usable only when this player holds the lock, or another does and a
        // forced unlock is allowed; otherwise it is locked with a tooltip that names the owner
        // when the container reports one.
        if( !isLockedByUs() && !( isLockedByAnother() && canForceUnlock() ) )
        {
            m_unlockButton.setLocked( true );
            if( owner != null )
            {
                m_unlockButton.setLockedTooltip( I18n.func_135052_a( "gui.computercraftedu:remote.locked_by", owner ) );
            }
            else
            {
                m_unlockButton.setLockedTooltip( I18n.func_135052_a( "gui.computercraftedu:remote.locked" ) );
            }
        }
        else
        {
            m_unlockButton.setLocked( false );
        }

        // No owner shows the plain library title, an owner equal to this player's profile name
        // shows the current-player title, and any other owner is named in the title.
        if( owner == null )
        {
            m_programLibraryLabel.setText( I18n.func_135052_a( "gui.computercraftedu:remote.library" ) );
        }
        else if( Objects.equal( owner, field_146297_k.field_71439_g.func_146103_bH().getName() ) )
        {
            m_programLibraryLabel.setText( I18n.func_135052_a( "gui.computercraftedu:remote.current_players_library" ) );
        }
        else
        {
            m_programLibraryLabel.setText( I18n.func_135052_a( "gui.computercraftedu:remote.other_players_library", owner ) );
        }

        // Export is enabled only with a selected program, whose name goes into the tooltip;
        // without one the button is locked and shows the visual icon.
        if( currentProgramName != null )
        {
            m_exportButton.setLocked( false );
            m_exportButton.setTooltip( I18n.func_135052_a( "gui.computercraftedu:remote.export", currentProgramName ) );
            m_exportButton.setImage( m_programLibrary.getCurrentProgramType() == ProgramContentType.Code ? s_codeExportIcon : s_visualExportIcon );
        } 
        else 
        {
            m_exportButton.setLocked( true );
            m_exportButton.setLockedTooltip( I18n.func_135052_a( "gui.computercraftedu:remote.no_program" ) );
            m_exportButton.setImage( s_visualExportIcon );
        }

        ProgramState programState = m_container.getProgramState();
        // Only a change of state counts, so moving into Running jumps to the remote page once;
        // after that the user can switch pages while the program keeps running.
        if (programState != m_lastSeenProgramState)
        {
            if (programState == ProgramState.Running)
            {
                selectPage( 3 );
            }
            m_lastSeenProgramState = programState;
        }
        // Repeats the rule in updateLayout so the toolbox also gives way to the variables grid
        // when the program starts, without a page change: toolbox only when Stopped on the visual
        // sub-page.
        boolean showToolbox = programState == ProgramState.Stopped && s_selectedProgramSubPage == 0;
        m_toolbox.setVisible( showToolbox );
        m_variables.setVisible( !showToolbox );

        m_topWidget.update();
    }

    @Override
    protected void func_73869_a( char typedChar, int keyCode )
    {
        // The top widget can keep a key from the base handler, for example while typing; if it is
        // not kept, the key that opens the remote also closes the screen.
        boolean suppressKey = m_topWidget.isVisible() && m_topWidget.suppressKeyPress( typedChar, keyCode );
        if( !suppressKey )
        {
            super.func_73869_a( typedChar, keyCode );
            if( keyCode == CCEduProxyClient.KeyBindings.OpenTurtleRemote.func_151463_i() ) {
                field_146297_k.field_71439_g.func_71053_j();
            }
        }
        // The top widget gets the key whether or not it suppressed it, so focused widgets still
        // see their input.
        if( m_topWidget.isVisible() )
        {
            m_topWidget.keyTyped( typedChar, keyCode );
        }
    }

    @Override
    protected void func_73864_a( int x, int y, int button )
    {
        // The base class handles the click first, then the widgets get the same click made
        // relative to field_147003_i and field_147009_r.
        super.func_73864_a( x, y, button );

        int xOrigin = field_147003_i;
        int yOrigin = field_147009_r;
        if( m_topWidget.isVisible() )
        {
            m_topWidget.mouseClicked( x - xOrigin, y - yOrigin, button );
        }
    }

    @Override
    public void func_146274_d()
    {
        super.func_146274_d();

        // Scales the raw Mouse event position by field_146294_l / field_71443_c and field_146295_m
        // / field_71440_d, flipping y because LWJGL counts mouse y upward; with 480 over 960 an
        // event x of 500 becomes 250.
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;

        int xOrigin = field_147003_i;
        int yOrigin = field_147009_r;
        if( m_topWidget.isVisible() )
        {
            m_topWidget.handleMouseInput( x - xOrigin, y - yOrigin );
        }
    }

    @Override
    public void func_146282_l()
    {
        super.func_146282_l();
        if( m_topWidget.isVisible() )
        {
            // Keyboard events reach the widgets after the base class has handled them, matching
            // the order used for mouse input.
            m_topWidget.handleKeyboardInput();
        }
    }

    @Override
    public void func_73863_a( int mouseX, int mouseY, float partialTicks )
    {
        int xOrigin = field_147003_i;
        int yOrigin = field_147009_r;

        // Widgets may change the mouse position in local coordinates, so the origin is subtracted
        // first and added back before the base draw uses it.
        MousePos mousePos = modifyMousePosition( mouseX - xOrigin, mouseY - yOrigin );
        super.func_73863_a( mousePos.x + xOrigin, mousePos.y + yOrigin, partialTicks );
    }

    @Override
    public void func_146276_q_()
    {
        // Uses the selected page's transparency flag, so the base background is drawn only for the
        // program page.
        WidgetPage page = m_pages[ s_selectedPage ];
        if( !page.getTransparentBackground() )
        {
            super.func_146276_q_();
        }
    }

    @Override
    protected void func_146976_a( float partialTicks, int mouseX, int mouseY )
    {
        int xOrigin = field_147003_i;
        int yOrigin = field_147009_r;
        if( m_topWidget.isVisible() )
        {
            // Blending is enabled so widget textures with alpha draw blended.
            GL11.glEnable( GL11.GL_BLEND );
            // Draws the whole widget tree at the screen origin, with the mouse made relative to it
            // for hover checks.
            m_topWidget.draw( field_146297_k, xOrigin, yOrigin, mouseX - xOrigin, mouseY - yOrigin );
        }
    }

    @Override
    protected void func_146979_b( int mouseX, int mouseY )
    {
        // Unlike func_146976_a, this pass uses origin 0 and hands on the mouse coordinates
        // unchanged.
        int xOrigin = 0;
        int yOrigin = 0;
        if( m_topWidget.isVisible() )
        {
            GL11.glEnable( GL11.GL_BLEND );
            m_topWidget.drawForeground( field_146297_k, xOrigin, yOrigin, mouseX - xOrigin, mouseY - yOrigin );
        }
    }

    private MousePos modifyMousePosition( int mouseX, int mouseY )
    {
        // A new MousePos is made on each call, so the widgets' change never alters the caller's
        // values.
        MousePos pos = new MousePos( mouseX, mouseY );
        if( m_topWidget.isVisible() )
        {
            m_topWidget.modifyMousePosition( pos );
        }
        return pos;
    }

    public void fakeClickContainerSlot( int slotNum, int button, int clickType )
    {
        // Public hook that looks up a container slot by number and passes it to func_146984_a with
        // the given button and click type, so code outside this class can trigger a slot click.
        Slot slot = m_container.func_75139_a( slotNum );
        this.func_146984_a( slot, slotNum, button, clickType );
    }

    @Override
    protected void func_146285_a( ItemStack stack, int mouseX, int mouseY )
    {
        int xOrigin = field_147003_i;
        int yOrigin = field_147009_r;
        // Widgets can hide the item tooltip under the mouse, for example where one of their own
        // tooltips applies; otherwise the base tooltip is drawn.
        if( m_topWidget.isVisible() && m_topWidget.suppressItemTooltips( field_146297_k, xOrigin, yOrigin, mouseX - xOrigin, mouseY - yOrigin ) )
        {
            return;
        }
        // Normal tooltips
        super.func_146285_a( stack, mouseX, mouseY );
    }

    private void updateLayout()
    {
        // Sets the tab and page visibility first, because the sizes below come from the selected
        // page.
        m_pageSelector.setSelectedTab( s_selectedPage );
        for( int i=0; i<m_pages.length; ++i )
        {
            WidgetPage page = m_pages[ i ];
            page.setVisible( i == s_selectedPage ); 
        }

        WidgetPage selectedPage = m_pages[ s_selectedPage ];
        // The panel shrinks or grows to the selected page plus a 7 pixel margin; the remote page
        // at 7,7 sized 62 by 84 gives a 76 by 98 panel.
        m_mainPanel.resize(
            selectedPage.getXPosition() + selectedPage.getWidth() + 7,
            selectedPage.getYPosition() + selectedPage.getHeight() + 7
        );
        // The panel is placed so that panel and tab column end exactly at field_146999_f and
        // field_147000_g; smaller pages therefore stay anchored bottom-right, with empty space at
        // the top-left.
        m_mainPanel.setPosition( 
            field_146999_f - ( m_mainPanel.getWidth() + m_pageSelector.getWidth() - 3 ),
            field_147000_g - m_mainPanel.getHeight()
        );
        m_exitButton.setPosition(
            m_mainPanel.getXPosition() + m_mainPanel.getWidth() - m_exitButton.getWidth(),
            m_mainPanel.getYPosition()
        );

        m_pageSelector.setPosition(
            m_mainPanel.getXPosition() + m_mainPanel.getWidth() - 3,
            m_mainPanel.getYPosition() + m_mainPanel.getHeight() - m_pageSelector.getHeight()
        );

        // Because the column's right and bottom edges land on the old field_146999_f and
        // field_147000_g, the top widget keeps the same size on every page switch; only the
        // centring below changes.
        m_topWidget.resize( 
            m_pageSelector.getXPosition() + m_pageSelector.getWidth(),
            m_pageSelector.getYPosition() + m_pageSelector.getHeight()
        );
        field_146999_f = m_topWidget.getWidth();
        field_147000_g = m_topWidget.getHeight();
        // Centres the box on the screen; with field_146294_l 480 and a width of 360,
        // field_147003_i becomes 60.
        field_147003_i = ( field_146294_l - field_146999_f ) / 2;
        field_147009_r = ( field_146295_m - field_147000_g ) / 2;

        // Shows the chosen sub-page and marks its button pressed; the other pair is hidden and
        // released.
        for( int i=0; i<m_programSubPages.length; ++i )
        {
            Widget page = m_programSubPages[i];
            WidgetTextButton button = m_programSubPageButtons[i];
            page.setVisible( i == s_selectedProgramSubPage );
            button.setPressed( i == s_selectedProgramSubPage );
        }

        m_programLibrary.setCodeEditorMode( s_selectedProgramSubPage == 1 );

        // The toolbox is shown only while the program is Stopped on the visual sub-page; in every
        // other case the variables grid takes its place.
        boolean showToolbox = m_container.getProgramState() == ProgramState.Stopped && s_selectedProgramSubPage == 0;
        m_toolbox.setVisible( showToolbox );
        m_variables.setVisible( !showToolbox );
    }
}
