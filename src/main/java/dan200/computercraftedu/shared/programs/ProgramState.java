package dan200.computercraftedu.shared.programs;

// The run state of the turtle's program, as its computer reports it (ordinals are synced).
public enum ProgramState
{
	Stopped,
	Running,
	Errored
}
