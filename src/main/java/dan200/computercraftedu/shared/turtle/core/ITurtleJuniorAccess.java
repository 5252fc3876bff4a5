package dan200.computercraftedu.shared.turtle.core;

import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraftedu.shared.programs.ProgramContentType;
import dan200.computercraftedu.shared.programs.ProgramState;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChunkCoordinates;

// The turtle junior as the remote sees it: owner and lock, colour, the running program and the owner's library.
public interface ITurtleJuniorAccess extends ITurtleAccess
{
	String getOwnerName();
	void setOwnerName( String name );
	boolean isLocked();
	void setLocked( boolean locked );

	// -1 for none
	int getDyeColour();
	void setDyeColour( int colour );

	ProgramState getProgramState();
	int getProgramSlot();
	ChunkCoordinates getSavedPosition();

	int getSelectedProgram();
	void selectProgram( int index );
	int createProgram( ProgramContentType type, String name );
	void renameProgram( int index, String name );
	void deleteProgram( int index );
	void exportProgramToPlayerInventory( int index, EntityPlayer player );
}
