package dan200.computercraftedu.shared.programs;

// The kind of a library program: built from icons, or written as code. Ordinals are saved.
public enum ProgramContentType
{
	Visual,
	Code
}
