/*
 * Makes an invisible spacer whose minimum, preferred and maximum sizes come from the XML element's
 * type attribute, which defaults to glue. Glue types have zero preferred size and can grow along
 * their axes. Struts fix one dimension from the width or height attribute, and a rigid area fixes
 * both. An unknown type is logged, and the filler's shape stays unchanged.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.Logger;
import com.mg.framework.api.ui.widget.Filler;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.ULCFiller;
import com.ulcjava.base.application.util.Dimension;

import org.dom4j.Element;

public class FillerImpl extends AbstractWidget<ULCFiller> implements Filler{

	private static Logger logger = ServerUtils.getLogger(FillerImpl.class);

	public FillerImpl() {
		super();
		delegate = new ULCFiller();
	}

	@Override
	protected void doInit(Element element) {
		String filler = element.attributeValue("type","glue");
		Dimension minimumSize = null;
	    Dimension preferredSize = null;
	    Dimension maximumSize = null;
	    if(filler.equals("glue")){
	    	minimumSize = new Dimension(0,0);
	    	preferredSize = new Dimension(0,0);
	    	maximumSize = new Dimension(Short.MAX_VALUE,Short.MAX_VALUE);
	    }else if(filler.equals("horizontalGlue")){
	    	minimumSize = new Dimension(0,0);
	    	preferredSize = new Dimension(0,0);
	    	maximumSize = new Dimension(Short.MAX_VALUE,0);
	    }else if(filler.equals("horizontalStrut")){
	    	// A horizontal strut fixes only its width, and its height may stretch up to
	    	// Short.MAX_VALUE. A missing width gives 0, and a non-numeric one makes parseInt
	    	// throw.
	    	int width = Integer.parseInt(element.attributeValue("width","0"));
	    	minimumSize = new Dimension(width,0);
	    	preferredSize = new Dimension(width,0);
	    	maximumSize = new Dimension(width,Short.MAX_VALUE);
	    }else if(filler.equals("verticalGlue")){
	    	minimumSize = new Dimension(0,0);
	    	preferredSize = new Dimension(0,0);
	    	maximumSize = new Dimension(0,Short.MAX_VALUE);
	    }else if(filler.equals("verticalStrut")){
	    	int height = Integer.parseInt(element.attributeValue("height","0"));
	    	minimumSize = new Dimension(0,height);
	    	preferredSize = new Dimension(0,height);
	    	maximumSize = new Dimension(Short.MAX_VALUE,height);
	    }else if(filler.equals("rigidArea")){
	    	// Example: width 10 and height 5 make all three sizes 10 by 5, so the area neither
	    	// grows nor shrinks.
	    	int width = Integer.parseInt(element.attributeValue("width","0"));
	    	int height = Integer.parseInt(element.attributeValue("height","0"));
	    	minimumSize = new Dimension(width,height);
	    	preferredSize = new Dimension(width,height);
	    	maximumSize = new Dimension(width,height);
	    }else{
	    	logger.error("Unsupported filler type: ".concat(filler));
	    	return;
	    }
	    delegate.changeShape(minimumSize, preferredSize, maximumSize);
	}

}
