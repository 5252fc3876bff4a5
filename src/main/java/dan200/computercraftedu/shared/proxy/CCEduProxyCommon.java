/*
 * Creates and registers the mod's shared content and hooks its event handling during the two
 * startup phases. preInit builds the creative tab, the junior turtle block, the remote, the
 * exported disk and every programming icon item, stores each in a static field of ComputerCraftEdu
 * and registers it with GameRegistry. init registers the tile entity and the two permission
 * blocks, installs one ForgeHandlers object as both the mod's GUI handler and an event-bus
 * listener, and registers a turtle permission provider. The handlers catch pickup and right-click
 * of a turtle remote to hand it to ComputerCraftEdu.storeTurtleRemote, and build the remote's
 * container or screen for a junior turtle tile. A subclass supplies isClient and the client screen
 * object.
 */
package dan200.computercraftedu.shared.proxy;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.compat.edu.BlockPermission;
import dan200.computercraftedu.compat.edu.MCEduTurtlePermissionProvider;
import dan200.computercraftedu.shared.codegen.IconCategory;
import dan200.computercraftedu.shared.items.ItemComment;
import dan200.computercraftedu.shared.items.ItemExportedProgramDisk;
import dan200.computercraftedu.shared.items.ItemNumber;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.items.ItemProgrammingIcon;
import dan200.computercraftedu.shared.items.ItemTurtleJunior;
import dan200.computercraftedu.shared.items.ItemTurtleRemote;
import dan200.computercraftedu.shared.items.ItemVariable;
import dan200.computercraftedu.shared.player.PlayerRemoteProperties;
import dan200.computercraftedu.shared.turtle.blocks.BlockTurtleJunior;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleRemote;
import dan200.computercraftedu.shared.turtle.inventory.CreativeTabComputerCraftEdu;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Abstract so that a subclass can supply isClient and getTurtleRemoteGUI. All registration and
 * handler logic lives here and is inherited unchanged.
 */
public abstract class CCEduProxyCommon implements ICCEduProxy {

    /**
     * Only block and item creation happens in this phase. Tile entities, permission blocks,
     * handlers and the permission provider are left to init, so preInit has to run before init for
     * the static item fields to be filled when the game starts.
     */
    @Override
    public void preInit() {
        registerItems();
    }

    @Override
    public void init() {
        // Registration order in init: the tile entity and permission blocks first, then the
        // handler object on both the GUI registry and the event bus, and last the permission
        // provider with the ComputerCraft API.
        registerTileEntities();
        registerForgeHandlers();
        ComputerCraftAPI.registerPermissionProvider( new MCEduTurtlePermissionProvider() );
    }

    @Override
    public abstract boolean isClient();

    /**
     * Called only from getClientGuiElement. It receives the player's inventory field and the
     * junior turtle tile at the requested coordinates, or a null turtle when no such tile is
     * there, so an implementation has to cope with null.
     */
    protected abstract Object getTurtleRemoteGUI( InventoryPlayer inventory, TileTurtleJunior turtle );

    private void registerItems() {
        // The tab is created first and takes the next free tab index from CreativeTabs.getNextID.
        // It is kept in a static field rather than passed to the blocks and items built below.
        ComputerCraftEdu.creativeTab = new CreativeTabComputerCraftEdu( CreativeTabs.getNextID() );

        ComputerCraftEdu.Blocks.turtleJunior = new BlockTurtleJunior();
        // The block is registered with ItemTurtleJunior as its item class. "CC-TurtleJunior" is
        // its registry key, so renaming it would stop blocks already saved under that name from
        // matching.
        GameRegistry.registerBlock( ComputerCraftEdu.Blocks.turtleJunior, ItemTurtleJunior.class, "CC-TurtleJunior" );

        ComputerCraftEdu.Items.turtleRemote = new ItemTurtleRemote();
        // The remote and the exported disk are registered here under fixed string keys. They do
        // not go through registerProgrammingIcon, which takes its key from getItemName.
        GameRegistry.registerItem( ComputerCraftEdu.Items.turtleRemote, "turtleRemote" );

        ComputerCraftEdu.Items.exportedProgramDisk = new ItemExportedProgramDisk();
        GameRegistry.registerItem( ComputerCraftEdu.Items.exportedProgramDisk, "exportedProgramDisk" );

        // Each icon gets a name, a number and a list of IconCategory tags. The number is 64 for
        // the move, dig, place, drop, suck, attack and equip actions and 1 for every other icon.
        // Move, dig and place icons carry both the Statement and the BooleanExpression tags, so
        // one item can stand alone as a command or be used as a condition.
        ComputerCraftEdu.Items.moveForward = new ItemProgrammingIcon( "moveForward", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.moveBack = new ItemProgrammingIcon( "moveBack", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        // The turns carry only the Statement and SingleLineStatement tags, unlike the moves around
        // them, so they cannot be used as a condition.
        ComputerCraftEdu.Items.turnLeft = new ItemProgrammingIcon( "turnLeft", 64, IconCategory.Statement, IconCategory.SingleLineStatement );
        ComputerCraftEdu.Items.turnRight = new ItemProgrammingIcon( "turnRight", 64, IconCategory.Statement, IconCategory.SingleLineStatement );
        ComputerCraftEdu.Items.moveUp = new ItemProgrammingIcon( "moveUp", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.moveDown = new ItemProgrammingIcon( "moveDown", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );

        ComputerCraftEdu.Items.dig = new ItemProgrammingIcon( "dig", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.digUp = new ItemProgrammingIcon( "digUp", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.digDown = new ItemProgrammingIcon( "digDown", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.place = new ItemProgrammingIcon( "place", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.placeUp = new ItemProgrammingIcon( "placeUp", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.placeDown = new ItemProgrammingIcon( "placeDown", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );

        // if, while, for and repeat each carry their own keyword tag plus Statement and
        // MultiLineStatement. The words that complete those blocks, such as then, end, do, else,
        // elseIf, to and break, carry only their own single tag.
        ComputerCraftEdu.Items.ifItem = new ItemProgrammingIcon( "if", 1, IconCategory.If, IconCategory.Statement, IconCategory.MultiLineStatement );
        ComputerCraftEdu.Items.then = new ItemProgrammingIcon( "then", 1, IconCategory.Then );
        ComputerCraftEdu.Items.end = new ItemProgrammingIcon( "end", 1, IconCategory.End );
        ComputerCraftEdu.Items.whileItem = new ItemProgrammingIcon( "while", 1, IconCategory.While, IconCategory.Statement, IconCategory.MultiLineStatement );
        ComputerCraftEdu.Items.doItem = new ItemProgrammingIcon( "do", 1, IconCategory.Do );
        // and and or are tagged as boolean operators, while not below is tagged as a boolean
        // expression instead of an operator.
        ComputerCraftEdu.Items.and = new ItemProgrammingIcon( "and", 1, IconCategory.Operator, IconCategory.BooleanOperator );
        ComputerCraftEdu.Items.or = new ItemProgrammingIcon( "or", 1, IconCategory.Operator, IconCategory.BooleanOperator );
        ComputerCraftEdu.Items.elseItem = new ItemProgrammingIcon( "else", 1, IconCategory.Else );
        ComputerCraftEdu.Items.elseIf = new ItemProgrammingIcon( "elseIf", 1, IconCategory.ElseIf );
        ComputerCraftEdu.Items.not = new ItemProgrammingIcon( "not", 1, IconCategory.Expression, IconCategory.BooleanExpression );

        // The detect sensors are expression-only. With no Statement tag they cannot stand alone as
        // a command.
        ComputerCraftEdu.Items.detect = new ItemProgrammingIcon( "detect", 1, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.detectUp = new ItemProgrammingIcon( "detectUp", 1, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.detectDown = new ItemProgrammingIcon( "detectDown", 1, IconCategory.Expression, IconCategory.BooleanExpression );

        ComputerCraftEdu.Items.trueItem = new ItemProgrammingIcon( "true", 1, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.falseItem = new ItemProgrammingIcon( "false", 1, IconCategory.Expression, IconCategory.BooleanExpression );
        // random and randomNumber differ only in their expression tag: random is boolean and
        // randomNumber is numeric.
        ComputerCraftEdu.Items.random = new ItemProgrammingIcon( "random", 1, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.randomNumber = new ItemProgrammingIcon( "randomNumber", 1, IconCategory.Expression, IconCategory.NumericExpression );

        // select carries Statement but not SingleLineStatement, unlike every other action tagged
        // Statement in this group.
        ComputerCraftEdu.Items.select = new ItemProgrammingIcon( "select", 1, IconCategory.Statement );
        ComputerCraftEdu.Items.drop = new ItemProgrammingIcon( "drop", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.suck = new ItemProgrammingIcon( "suck", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.attack = new ItemProgrammingIcon( "attack", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.attackUp = new ItemProgrammingIcon( "attackUp", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.attackDown = new ItemProgrammingIcon( "attackDown", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.equipLeft = new ItemProgrammingIcon( "equipLeft", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );

        ComputerCraftEdu.Items.queryRedstone = new ItemProgrammingIcon( "queryRedstone", 1, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.queryRedstoneUp = new ItemProgrammingIcon( "queryRedstoneUp", 1, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.queryRedstoneDown = new ItemProgrammingIcon( "queryRedstoneDown", 1, IconCategory.Expression, IconCategory.BooleanExpression );
        // The setRedstone icons are statements only, while the queryRedstone icons above are
        // boolean expressions only.
        ComputerCraftEdu.Items.setRedstone = new ItemProgrammingIcon( "setRedstone", 1, IconCategory.Statement, IconCategory.SingleLineStatement );
        ComputerCraftEdu.Items.setRedstoneUp = new ItemProgrammingIcon( "setRedstoneUp", 1, IconCategory.Statement, IconCategory.SingleLineStatement );
        ComputerCraftEdu.Items.setRedstoneDown = new ItemProgrammingIcon( "setRedstoneDown", 1, IconCategory.Statement, IconCategory.SingleLineStatement );

        ComputerCraftEdu.Items.equipRight = new ItemProgrammingIcon( "equipRight", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );

        // comment, variable, number and programDisk use their own subclasses. They are still
        // passed to registerProgrammingIcon below, so each must be an ItemProgrammingIcon.
        ComputerCraftEdu.Items.comment = new ItemComment( "comment" );

        ComputerCraftEdu.Items.equalTo = new ItemProgrammingIcon( "equalTo", 1, IconCategory.Assign, IconCategory.Operator, IconCategory.BooleanOperator, IconCategory.NumericOperator );  // Serves both as assignment and as equality comparison
        // Of the comparisons, equalTo and notEqualTo carry BooleanOperator as well as
        // NumericOperator, while the four ordering comparisons are numeric only. equalTo is the
        // only icon tagged Assign.
        ComputerCraftEdu.Items.notEqualTo = new ItemProgrammingIcon( "notEqualTo", 1, IconCategory.Operator, IconCategory.BooleanOperator, IconCategory.NumericOperator );
        ComputerCraftEdu.Items.greaterThan = new ItemProgrammingIcon( "greaterThan", 1, IconCategory.Operator, IconCategory.NumericOperator );
        ComputerCraftEdu.Items.lessThan = new ItemProgrammingIcon( "lessThan", 1, IconCategory.Operator, IconCategory.NumericOperator );
        ComputerCraftEdu.Items.greaterThanOrEqualTo = new ItemProgrammingIcon( "greaterThanOrEqualTo", 1, IconCategory.Operator, IconCategory.NumericOperator );
        ComputerCraftEdu.Items.lessThanOrEqualTo = new ItemProgrammingIcon( "lessThanOrEqualTo", 1, IconCategory.Operator, IconCategory.NumericOperator );

        ComputerCraftEdu.Items.dropUp = new ItemProgrammingIcon( "dropUp", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.dropDown = new ItemProgrammingIcon( "dropDown", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.suckUp = new ItemProgrammingIcon( "suckUp", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.suckDown = new ItemProgrammingIcon( "suckDown", 64, IconCategory.Statement, IconCategory.SingleLineStatement, IconCategory.Expression, IconCategory.BooleanExpression );

        ComputerCraftEdu.Items.variable = new ItemVariable( "variable" );
        ComputerCraftEdu.Items.number = new ItemNumber( "number" );
        ComputerCraftEdu.Items.plus = new ItemProgrammingIcon( "plus", 1, IconCategory.Operator, IconCategory.NumericOperator );
        ComputerCraftEdu.Items.minus = new ItemProgrammingIcon( "minus", 1, IconCategory.Operator, IconCategory.NumericOperator, IconCategory.Expression, IconCategory.NumericExpression, IconCategory.BooleanExpression ); // Used as an operator and negative sign
        ComputerCraftEdu.Items.times = new ItemProgrammingIcon( "times", 1, IconCategory.Operator, IconCategory.NumericOperator );
        ComputerCraftEdu.Items.dividedBy = new ItemProgrammingIcon( "dividedBy", 1, IconCategory.Operator, IconCategory.NumericOperator );
        // getItemCount is tagged both NumericExpression and BooleanExpression, as minus is.
        ComputerCraftEdu.Items.getItemCount = new ItemProgrammingIcon( "getItemCount", 1, IconCategory.Expression, IconCategory.NumericExpression, IconCategory.BooleanExpression );

        ComputerCraftEdu.Items.forItem = new ItemProgrammingIcon( "for", 1, IconCategory.For, IconCategory.Statement, IconCategory.MultiLineStatement );
        ComputerCraftEdu.Items.repeat = new ItemProgrammingIcon( "repeat", 1, IconCategory.Repeat, IconCategory.Statement, IconCategory.MultiLineStatement );
        ComputerCraftEdu.Items.breakItem = new ItemProgrammingIcon( "break", 1, IconCategory.Break );
        ComputerCraftEdu.Items.to = new ItemProgrammingIcon( "to", 1, IconCategory.To );
        ComputerCraftEdu.Items.compare = new ItemProgrammingIcon( "compare", 1, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.compareUp = new ItemProgrammingIcon( "compareUp", 1, IconCategory.Expression, IconCategory.BooleanExpression );
        ComputerCraftEdu.Items.compareDown = new ItemProgrammingIcon( "compareDown", 1, IconCategory.Expression, IconCategory.BooleanExpression );

        ComputerCraftEdu.Items.programDisk = new ItemProgramDisk( "programDisk" );

        // Construction and registration are two separate passes, and this pass runs in a different
        // order from construction (for example, moveUp comes before turnLeft). Every icon built
        // above has a matching call here, so an icon added later needs both a construction line
        // and a registration line, or it is never registered.
        registerProgrammingIcon( ComputerCraftEdu.Items.moveForward );
        registerProgrammingIcon( ComputerCraftEdu.Items.moveBack );
        registerProgrammingIcon( ComputerCraftEdu.Items.moveUp );
        registerProgrammingIcon( ComputerCraftEdu.Items.moveDown );
        registerProgrammingIcon( ComputerCraftEdu.Items.turnLeft );
        registerProgrammingIcon( ComputerCraftEdu.Items.turnRight );
        registerProgrammingIcon( ComputerCraftEdu.Items.dig );
        registerProgrammingIcon( ComputerCraftEdu.Items.digUp );
        registerProgrammingIcon( ComputerCraftEdu.Items.digDown );
        registerProgrammingIcon( ComputerCraftEdu.Items.place );
        registerProgrammingIcon( ComputerCraftEdu.Items.placeUp );
        registerProgrammingIcon( ComputerCraftEdu.Items.placeDown );
        registerProgrammingIcon( ComputerCraftEdu.Items.detect );
        registerProgrammingIcon( ComputerCraftEdu.Items.detectUp );
        registerProgrammingIcon( ComputerCraftEdu.Items.detectDown );
        registerProgrammingIcon( ComputerCraftEdu.Items.ifItem );
        registerProgrammingIcon( ComputerCraftEdu.Items.then );
        registerProgrammingIcon( ComputerCraftEdu.Items.end );
        registerProgrammingIcon( ComputerCraftEdu.Items.whileItem );
        registerProgrammingIcon( ComputerCraftEdu.Items.doItem );
        registerProgrammingIcon( ComputerCraftEdu.Items.and );
        registerProgrammingIcon( ComputerCraftEdu.Items.or );
        registerProgrammingIcon( ComputerCraftEdu.Items.elseItem );
        registerProgrammingIcon( ComputerCraftEdu.Items.elseIf );
        registerProgrammingIcon( ComputerCraftEdu.Items.not );

        registerProgrammingIcon( ComputerCraftEdu.Items.trueItem );
        registerProgrammingIcon( ComputerCraftEdu.Items.falseItem );
        registerProgrammingIcon( ComputerCraftEdu.Items.random );
        registerProgrammingIcon( ComputerCraftEdu.Items.randomNumber );

        registerProgrammingIcon( ComputerCraftEdu.Items.select );
        registerProgrammingIcon( ComputerCraftEdu.Items.drop );
        registerProgrammingIcon( ComputerCraftEdu.Items.dropUp );
        registerProgrammingIcon( ComputerCraftEdu.Items.dropDown );
        registerProgrammingIcon( ComputerCraftEdu.Items.suck );
        registerProgrammingIcon( ComputerCraftEdu.Items.suckUp );
        registerProgrammingIcon( ComputerCraftEdu.Items.suckDown );
        registerProgrammingIcon( ComputerCraftEdu.Items.attack );
        registerProgrammingIcon( ComputerCraftEdu.Items.attackUp );
        registerProgrammingIcon( ComputerCraftEdu.Items.attackDown );
        registerProgrammingIcon( ComputerCraftEdu.Items.equipLeft );
        registerProgrammingIcon( ComputerCraftEdu.Items.queryRedstone );
        registerProgrammingIcon( ComputerCraftEdu.Items.queryRedstoneUp );
        registerProgrammingIcon( ComputerCraftEdu.Items.queryRedstoneDown );
        registerProgrammingIcon( ComputerCraftEdu.Items.setRedstone );
        registerProgrammingIcon( ComputerCraftEdu.Items.setRedstoneUp );
        registerProgrammingIcon( ComputerCraftEdu.Items.setRedstoneDown );
        registerProgrammingIcon( ComputerCraftEdu.Items.equipRight );

        registerProgrammingIcon( ComputerCraftEdu.Items.comment );

        registerProgrammingIcon( ComputerCraftEdu.Items.equalTo );
        registerProgrammingIcon( ComputerCraftEdu.Items.notEqualTo );
        registerProgrammingIcon( ComputerCraftEdu.Items.greaterThan );
        registerProgrammingIcon( ComputerCraftEdu.Items.lessThan );
        registerProgrammingIcon( ComputerCraftEdu.Items.greaterThanOrEqualTo );
        registerProgrammingIcon( ComputerCraftEdu.Items.lessThanOrEqualTo );

        registerProgrammingIcon( ComputerCraftEdu.Items.variable );
        registerProgrammingIcon( ComputerCraftEdu.Items.number );

        registerProgrammingIcon( ComputerCraftEdu.Items.plus );
        registerProgrammingIcon( ComputerCraftEdu.Items.minus );
        registerProgrammingIcon( ComputerCraftEdu.Items.times );
        registerProgrammingIcon( ComputerCraftEdu.Items.dividedBy );
        registerProgrammingIcon( ComputerCraftEdu.Items.getItemCount );

        registerProgrammingIcon( ComputerCraftEdu.Items.forItem );
        registerProgrammingIcon( ComputerCraftEdu.Items.repeat );
        registerProgrammingIcon( ComputerCraftEdu.Items.breakItem );
        registerProgrammingIcon( ComputerCraftEdu.Items.to );
        registerProgrammingIcon( ComputerCraftEdu.Items.compare );
        registerProgrammingIcon( ComputerCraftEdu.Items.compareUp );
        registerProgrammingIcon( ComputerCraftEdu.Items.compareDown );
        registerProgrammingIcon( ComputerCraftEdu.Items.programDisk );
    }

    /**
     * Uses the item's getItemName result as its registry key, so changing what that returns
     * changes the key under which saved stacks are matched.
     */
    private void registerProgrammingIcon( ItemProgrammingIcon item ) {
        GameRegistry.registerItem( item, item.getItemName() );
    }

    /**
     * Besides the tile entity, this method also builds and registers both permission blocks. It
     * runs from init, after all items and the junior turtle block already exist.
     */
    private void registerTileEntities() {
        // "turtlejunior" is the saved key for TileTurtleJunior. The GUI handlers below look that
        // class up at the coordinates they are given.
        GameRegistry.registerTileEntity( TileTurtleJunior.class, "turtlejunior" );

        // The allow and disallow blocks are two BlockPermission instances that differ only in
        // their name. Each is kept in its own static field and registered under the same name.
        ComputerCraftEdu.Blocks.turtleBuildAllow = new BlockPermission(
            "turtleBuildAllow" );
        GameRegistry.registerBlock( ComputerCraftEdu.Blocks.turtleBuildAllow, "turtleBuildAllow" );

        ComputerCraftEdu.Blocks.turtleBuildDisallow = new BlockPermission(
            "turtleBuildDisallow" );
        GameRegistry.registerBlock( ComputerCraftEdu.Blocks.turtleBuildDisallow, "turtleBuildDisallow" );
    }

    private void registerForgeHandlers() {
        // A single instance serves as both the GUI handler and the event listener. Its private
        // constructor can still be called here because ForgeHandlers is a member class of this
        // proxy.
        ForgeHandlers handlers = new ForgeHandlers();
        // Binding the handler to ComputerCraftEdu.instance routes GUI requests for this mod to
        // getServerGuiElement and getClientGuiElement.
        NetworkRegistry.INSTANCE.registerGuiHandler( ComputerCraftEdu.instance, handlers );
        MinecraftForge.EVENT_BUS.register( handlers );
    }

    /**
     * A non-static inner class, so each instance keeps a link to its proxy. getClientGuiElement
     * relies on that link to call the abstract getTurtleRemoteGUI.
     */
    public class ForgeHandlers implements IGuiHandler {

        private ForgeHandlers() {
        }

        @SubscribeEvent
        public void onEntityConstructing( EntityEvent.EntityConstructing event ) {
            if( event.entity instanceof EntityPlayer ) {
                EntityPlayer player = (EntityPlayer)event.entity;
                PlayerRemoteProperties.add( player );
            }
        }

        @SubscribeEvent
        public void onItemPickup( EntityItemPickupEvent event ) {
            // Only stacks whose item is an ItemTurtleRemote are handled. Any other pickup, or an
            // item entity with a null stack, passes through with the event left alone.
            ItemStack pickedUpItem = event.item.func_92059_d();
            if( pickedUpItem != null && pickedUpItem.func_77973_b() instanceof ItemTurtleRemote ) {
                if( event.entity instanceof EntityPlayer ) {
                    EntityPlayer player = (EntityPlayer)event.entity;
                    // The sound and the two calls on the player and the item entity run only when
                    // storeTurtleRemote returns true. A failed store leaves the item entity
                    // untouched.
                    if( ComputerCraftEdu.storeTurtleRemote( player, pickedUpItem ) ) {
                        player.field_70170_p.func_72956_a( player, "random.pop", 0.2F, 2.0F );
                        player.func_71001_a( event.item, pickedUpItem.field_77994_a );
                        event.item.func_70106_y();
                    }
                }
                // Cancelling here blocks the default pickup of every remote, even when the store
                // fails or the entity is not a player. Because of this, a remote is taken up only
                // through the store branch above.
                event.setCanceled( true );
            }
        }

        @SubscribeEvent
        public void onItemRightClick( PlayerInteractEvent event ) {
            // Only right-clicks on air or on a block are handled. Any other interaction action
            // leaves the event untouched.
            if( event.action == PlayerInteractEvent.Action.RIGHT_CLICK_AIR || event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK ) {
                ItemStack stack = event.entityPlayer.func_71045_bC();
                // The store runs only when this world check passes for the held remote, and the
                // held stack is cleared only when the store succeeds. The event is cancelled in the
                // same branch so the remote's own use handling does not also run.
                if( stack != null && stack.func_77973_b() instanceof ItemTurtleRemote && !event.world.field_72995_K ) {
                    if( ComputerCraftEdu.storeTurtleRemote( event.entityPlayer, stack ) ) {
                        event.entityPlayer.func_70062_b( 0, null );
                    }
                    event.setCanceled( true );
                }
            }
        }

        @Override
        public Object getServerGuiElement( int id, EntityPlayer player, World world, int x, int y, int z ) {
            // Only the turtle remote GUI ID produces a container. Any other ID, or coordinates
            // without a TileTurtleJunior, lead to the null return below, and no container is
            // opened.
            switch( id ) {
            case ComputerCraftEdu.turtleRemoteGUIID: {
                TileEntity tile = world.func_147438_o( x, y, z );
                if( tile != null && tile instanceof TileTurtleJunior ) {
                    TileTurtleJunior tileTurtleJunior = (TileTurtleJunior)tile;
                    // The server side pairs a ContainerTurtleRemote with the client screen that
                    // getClientGuiElement builds for the same ID. Both are given the player's same
                    // inventory field and the tile found at x, y, z.
                    return new ContainerTurtleRemote( player.field_71071_by, tileTurtleJunior );
                }
            }
            }
            return null;
        }

        @Override
        public Object getClientGuiElement( int id, EntityPlayer player, World world, int x, int y, int z ) {
            switch( id ) {
            case ComputerCraftEdu.turtleRemoteGUIID: {
                TileEntity tile = world.func_147438_o( x, y, z );
                if( tile != null && tile instanceof TileTurtleJunior ) {
                    TileTurtleJunior tileTurtleJunior = (TileTurtleJunior)tile;
                    return getTurtleRemoteGUI( player.field_71071_by, tileTurtleJunior );
                } else {
                    // Unlike the server side, the client still builds a screen when the tile is
                    // missing or of another type, passing a null turtle to getTurtleRemoteGUI.
                    return getTurtleRemoteGUI( player.field_71071_by, null );
                }
            }
            // Any GUI ID other than the turtle remote gets no client element.
            default: {
                return null;
            }
            }
        }
    }
}
