/**
 * Item that keeps its panel screen and a public selection model, both given at construction.
 */
public class ViewBinding extends BaseItem{
	public SelectionModel content;
	private final BasePanelScreen source;

	public ViewBinding(BasePanelScreen core, SelectionModel m_content) {
		super(core);
		source=core;
		content = m_content;
	}
	
}
