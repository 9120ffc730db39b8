package net.daldelor.ikementrump;

public class SevensScene extends MultiScene {
	public SevensScene(MainActivity baseActivity) {
		super(baseActivity);
	}
}
