package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIPanel;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelInfo;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;

public class SelectCastleLevelScreen extends UIScreen {
   protected static final int ID_BUTTON_BACK = 2050;
   protected static final int ID_BUTTON_FIRSTLEVEL = 1610;
   protected static final int ID_IMAGE_FIRSTLEVEL = 1612;
   protected static final int ID_PANEL = 1000;
   protected static final int ID_STATIC_FIRSTLEVEL = 1611;
   public static int m_nCurrentLevel = 0;
   boolean isNext = false;
   private float m_fDestPosX = 0.0F;
   private float m_fDestPosY = 0.0F;
   private float m_fX = 0.0F;
   private float m_fY = 0.0F;
   CGTexture[] m_arrStarsTexture = new CGTexture[4];
   CGTexture[][] m_arrLevelType = new CGTexture[6][2];
   int m_nStartOverTime = -1;
   int m_nSelectedLevel = -1;
   UIButton m_CareerButton = null;
   CGDynamicObj m_CareerDynamic = null;
   CGDynamicObj m_CareerExplosion = null;
   private int m_nCareerButton = 0;
   private float m_fMoveProgress = 0.0F;
   private int m_nAutoStartTimer = 0;
   CGTexture m_LevelLockedTexture = null;

   public SelectCastleLevelScreen() {
      TextureManager.ClearTextures();
      this.loadFromFile("/selectlevel_view2.lrs");
      this.m_arrStarsTexture[0] = TextureManager.AddTexture("/menu/stars0.png");
      this.m_arrStarsTexture[1] = TextureManager.AddTexture("/menu/stars1.png");
      this.m_arrStarsTexture[2] = TextureManager.AddTexture("/menu/stars2.png");
      this.m_arrStarsTexture[3] = TextureManager.AddTexture("/menu/stars3.png");

      for(int i = 0; i < 6; ++i) {
         this.m_arrLevelType[i][0] = TextureManager.CreateFilteredTexture("/menu/level_ico_lvl" + (i + 1) + "_n.png");
         this.m_arrLevelType[i][1] = TextureManager.CreateFilteredTexture("/menu/level_ico_lvl" + (i + 1) + "_s.png");
      }

      this.findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.1F);
      this.m_LevelLockedTexture = TextureManager.CreateFilteredTexture("/menu/level_ico_lvl1_d.png");
   }

   public void Init() {
      this.isNext = CGEngine.m_bStartNext;

      int currentStoryLevel;
      int levelType;
      UIButton b;
      // each castle level slot (levels 45..59) has button, caption and stars ids 10 apart
      for(int i = 0; i < CGUserCareer.eMaxLevelsMap2; ++i) {
         b = (UIButton)this.findByID(ID_BUTTON_FIRSTLEVEL + i * 10);
         b.changeNormalTextures(this.m_LevelLockedTexture);
         b.changeSelectedTextures(this.m_LevelLockedTexture);
         if (b != null) {
            b.SetChangeSizeOnSelect(1.25F);
            if (CGUserCareer.GetAdventureLevel() >= CGUserCareer.eMaxLevelsMap1 + i) {
               levelType = CGLevelInfo.data.get(CGUserCareer.eMaxLevelsMap1 + i).m_nBoardType;
               if (levelType == 6) {
                  b.changeNormalTextures(this.m_arrLevelType[0][0]);
                  b.changeSelectedTextures(this.m_arrLevelType[0][1]);
               } else if (levelType == 3) {
                  b.changeNormalTextures(this.m_arrLevelType[3][0]);
                  b.changeSelectedTextures(this.m_arrLevelType[3][1]);
               } else if (levelType == 5) {
                  b.changeNormalTextures(this.m_arrLevelType[1][0]);
                  b.changeSelectedTextures(this.m_arrLevelType[1][1]);
               } else if (levelType == 4) {
                  b.changeNormalTextures(this.m_arrLevelType[2][0]);
                  b.changeSelectedTextures(this.m_arrLevelType[2][1]);
               } else if (levelType == 7) {
                  b.changeNormalTextures(this.m_arrLevelType[5][0]);
                  b.changeSelectedTextures(this.m_arrLevelType[5][1]);
               } else if (levelType == 8) {
                  b.changeNormalTextures(this.m_arrLevelType[4][0]);
                  b.changeSelectedTextures(this.m_arrLevelType[4][1]);
               }

               b.setActive(true);
            } else {
               b.setActive(false);
            }
         }

         UIStaticText t = (UIStaticText)this.findByID(ID_STATIC_FIRSTLEVEL + i * 10);
         if (t != null) {
            if (CGUserCareer.GetAdventureLevel() >= CGUserCareer.eMaxLevelsMap1 + i) {
               t.SetFontID(0);
               t.setFontSize(25.0F);
               t.setAlignment(3);
               int levelNumber = CGUserCareer.eMaxLevelsMap1 + i + 1;
               t.setText(ApplicationData.defaultFont.encodeDynamicString("" + levelNumber));
            }
         }

         UIImage im = (UIImage)this.findByID(ID_IMAGE_FIRSTLEVEL + i * 10);
         int levelIndex = CGUserCareer.eMaxLevelsMap1 + i;
         if (CGUserCareer.GetAdventureLevel() >= levelIndex) {
            im.setVisible(true);
            if (CGUserCareer.m_arrBestPuzzleLevelScore[levelIndex] > 2) {
               im.setTextureName("stars3.png");
            } else if (CGUserCareer.m_arrBestPuzzleLevelScore[levelIndex] > 1) {
               im.setTextureName("stars2.png");
            } else if (CGUserCareer.m_arrBestPuzzleLevelScore[levelIndex] > 0) {
               im.setTextureName("stars1.png");
            } else {
               im.setTextureName("stars0.png");
            }

            im.LoadTexture();
         } else if (im != null) {
            im.setVisible(false);
         }
      }

      if (this.m_CareerDynamic != null) {
         CGDynamicObj.RemoveFromCurrentDynamics(this.m_CareerDynamic, '\u0000');
         this.m_CareerDynamic = null;
      }

      if (CGUserCareer.GetAdventureLevel() < CGUserCareer.maxLevels) {
         this.m_CareerButton = (UIButton)this.findByID(ID_BUTTON_FIRSTLEVEL + (CGUserCareer.GetAdventureLevel() - CGUserCareer.eMaxLevelsMap1) * 10);
         if (this.m_CareerButton != null) {
            this.m_fDestPosX = this.m_CareerButton.getLeft() + this.m_CareerButton.getWidth() / 2.0F;
            this.m_fDestPosY = this.m_CareerButton.getTop() + this.m_CareerButton.getHeight() / 2.0F - 70.0F;
            UIPanel p = (UIPanel)this.findByID(ID_PANEL);
            if (p != null) {
               System.out.println("BUTTON Y = " + (this.m_CareerButton.top - p.top));
               p.SetOffsetY(this.m_CareerButton.top - p.top - 400.0F);
            }
         }
      }

      currentStoryLevel = this.isNext ? CGEngine.m_nCurrentStoryLevel : CGUserCareer.GetAdventureLevel();
      this.m_CareerButton = (UIButton)this.findByID(ID_BUTTON_FIRSTLEVEL + (currentStoryLevel - CGUserCareer.eMaxLevelsMap1) * 10);
      if (this.m_CareerButton != null) {
         this.m_fX = this.m_CareerButton.getLeft() + this.m_CareerButton.getWidth() / 2.0F;
         this.m_fY = this.m_CareerButton.getTop() + this.m_CareerButton.getHeight() / 2.0F - 70.0F;
      }

      this.m_nAutoStartTimer = 0;
      this.m_fMoveProgress = 0.0F;
      this.m_nModalScreen = 1;
      this.SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 500);
   }

   protected void UpdateDynamic(int dt) {
      if (this.m_CareerDynamic == null) {
         this.m_CareerDynamic = CGDynamicObj.AddToCurrentDynamics("arrow.do", 0.0F, 0.0F, 0.0F, 1);
      }

      int currentStoryLevel;
      if (this.isNext) {
         currentStoryLevel = CGEngine.m_nCurrentStoryLevel;
      } else {
         currentStoryLevel = CGUserCareer.GetAdventureLevel();
      }

      currentStoryLevel -= CGUserCareer.eMaxLevelsMap1;
      this.m_CareerButton = (UIButton)this.findByID(ID_BUTTON_FIRSTLEVEL + currentStoryLevel * 10);
      if (this.m_CareerButton != null) {
         this.m_fDestPosX = this.m_CareerButton.getLeft() + this.m_CareerButton.getWidth() / 2.0F;
         this.m_fDestPosY = this.m_CareerButton.getTop() + this.m_CareerButton.getHeight() / 2.0F - 70.0F;
      }

      if (CGEngine.m_bStartNext) {
         if (currentStoryLevel > 0 && CGUserCareer.GetAdventureLevel() == CGEngine.m_nCurrentStoryLevel) {
            this.m_CareerButton = (UIButton)this.findByID(ID_BUTTON_FIRSTLEVEL + (currentStoryLevel - 1) * 10);
            if (this.m_CareerButton != null) {
               this.m_fX = this.m_CareerButton.getLeft() + this.m_CareerButton.getWidth() / 2.0F;
               float startY = this.m_CareerButton.getTop() + this.m_CareerButton.getHeight() / 2.0F - 70.0F;
               this.m_fX += (this.m_fDestPosX - this.m_fX) * this.m_fMoveProgress;
               this.m_fY = startY + (this.m_fDestPosY - startY) * this.m_fMoveProgress;
            }
         } else {
            this.m_fX = this.m_fDestPosX;
            this.m_fY = this.m_fDestPosY;
         }

         if (CGEngine.m_nCurrentStoryLevel < CGUserCareer.maxLevels) {
            this.m_fMoveProgress += dt / 1000.0F * 0.5F;
            if (this.m_fX == this.m_fDestPosX && this.m_fY == this.m_fDestPosY) {
               this.m_fMoveProgress = 1.0F;
            }

            if (this.m_fMoveProgress >= 1.0F) {
               this.m_fMoveProgress = 1.0F;
               this.m_nAutoStartTimer += dt;
               if (this.m_nAutoStartTimer > 1000) {
                  CGEngine.m_bStartNext = false;
                  CGEngine.m_nGameMode = CGEngine.eGameMode_Puzzle;
                  this.m_nStartOverTime = 0;
                  this.m_nSelectedLevel = CGEngine.m_nCurrentStoryLevel;
                  this.m_CareerButton = (UIButton)this.findByID(ID_BUTTON_FIRSTLEVEL + this.m_nSelectedLevel * 10 - 450);
                  if (this.m_CareerButton != null) {
                     this.m_fDestPosX = this.m_CareerButton.getLeft() + this.m_CareerButton.getWidth() / 2.0F;
                     this.m_fDestPosY = this.m_CareerButton.getTop() + this.m_CareerButton.getHeight() / 2.0F - 70.0F;
                  }

                  if (this.m_CareerExplosion != null) {
                     CGDynamicObj.RemoveFromCurrentDynamics(this.m_CareerExplosion, '\u0000');
                     this.m_CareerExplosion = null;
                  }

                  this.m_CareerExplosion = CGDynamicObj.AddToCurrentDynamics("block_exp_boom.do", 0.0F, 0.0F, 0.0F, 1);
                  this.m_nCareerButton = this.m_CareerButton.getID();
               }
            }
         }
      } else if (this.m_CareerButton != null) {
         this.m_fX = this.m_CareerButton.getLeft() + this.m_CareerButton.getWidth() / 2.0F;
         this.m_fY = this.m_CareerButton.getTop() + this.m_CareerButton.getHeight() / 2.0F - 70.0F;
      }

      this.m_CareerDynamic.SetPosition(this.m_fX, this.m_fY, 0.0F);
      if (this.m_CareerExplosion != null) {
         UIButton btn = (UIButton)this.findByID(this.m_nCareerButton);
         if (btn != null) {
            UIPanel p = (UIPanel)this.findByID(ID_PANEL);
            if (p != null) {
               float _x = btn.getLeft() + btn.getWidth() / 2.0F;
               float _y = btn.getTop() + btn.getHeight() / 2.0F;
               this.m_CareerExplosion.SetPosition(_x, _y, 0.0F);
            }
         }
      }

   }

   @Override
   public void drawBackground() {
      Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
   }

   @Override
   public void onBack() {
      if (this.m_nStartOverTime < 0) {
         CGUserCareer.isCastleMap = false;
         if (CGUserCareer.isCastleMap) {
            MyGame.selectCastleLevelScreen.Init();
            this.setParent(MyGame.selectCastleLevelScreen);
         } else {
            MyGame.selectLevelScreen.Init();
            this.setParent(MyGame.selectLevelScreen);
         }

         UIScreen.SetNextScreen(null);
         this.readyForClose = true;
         CGDynamicObj.StopCurrentDynamics();
      }
   }

   @Override
   public void onUpdate(int dt) {
      super.onUpdate(dt);
      MenuBarScreen.bar.onUpdate(dt);
      if (CGUserCareer.GetAdventureLevel() >= CGUserCareer.eMaxLevelsMap1) {
         this.UpdateDynamic(dt);
      }

      if (this.m_nStartOverTime >= 0) {
         this.CheckUnlockBoost();
         this.m_nStartOverTime += dt;
         if (this.m_nStartOverTime > 400) {
            this.m_nStartOverTime = -1;
            CGDynamicObj.StopCurrentDynamics();
            this.m_CareerDynamic = null;
            CGEngine.m_nCurrentWorld = CGEngine.eGameWorld_1;
            CGBoard.m_szLastLoadingFileName = "puzzle_level_" + (CGEngine.m_nCurrentStoryLevel + 1) + ".lrs";
            UIScreen.SetNextScreen(new SelectLevelInfoScreen());
            UIScreen.GetNextScreen().setParent(this);
            UIScreen.GetNextScreen().StartAnimationIdle();
            this.isNext = false;
            this.readyForClose = true;
         }
      }

   }

   private void CheckUnlockBoost() {
      int nAdventureLevel = CGUserCareer.GetAdventureLevel();
      int nNewBoost = 0;
      if (CGUserCareer.GetBoostAvailable(0) || nAdventureLevel < 4) {
         if (!CGUserCareer.GetBoostAvailable(1) && nAdventureLevel >= 15) {
            nNewBoost = 1;
         } else if (!CGUserCareer.GetBoostAvailable(2) && nAdventureLevel >= 20) {
            nNewBoost = 2;
         } else {
            nNewBoost = -1;
         }
      }

      if (nNewBoost >= 0) {
         CGDynamicObj.StopCurrentDynamics();
         UIScreen.SetNextScreen(new NewBoostPopupScreen(nNewBoost));
         UIScreen.GetNextScreen().setParent(this);
         UIScreen.GetNextScreen().StartAnimationIdle();
         this.readyForClose = true;
      }

   }

   @Override
   public void drawForeground() {
      super.drawForeground();
      MenuBarScreen.bar.paint();
   }

   @Override
   public boolean onTouchUpAction(int id) {
      if (this.m_nStartOverTime >= 0) {
         return false;
      } else {
         int i;
         UIButton button;
         if (id == ID_BUTTON_BACK) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            this.onBack();
            return true;
         } else {
            for(i = 0; i < CGUserCareer.eMaxLevelsMap2; ++i) {
               if (ID_BUTTON_FIRSTLEVEL + i * 10 == id) {
                  CGEngine.m_nGameMode = CGEngine.eGameMode_Puzzle;
                  CGEngine.m_nCurrentStoryLevel = CGUserCareer.eMaxLevelsMap1 + i;
                  CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                  this.m_nStartOverTime = 0;
                  this.m_nSelectedLevel = CGEngine.m_nCurrentStoryLevel;
                  this.m_nCareerButton = id;
                  button = (UIButton)this.findByID(id);
                  if (button != null) {
                     UIPanel panel = (UIPanel)this.findByID(ID_PANEL);
                     if (panel != null) {
                        float _x = button.getLeft() + button.getWidth() / 2.0F;
                        float _y = button.getTop() + button.getHeight() / 2.0F;
                        if (this.m_CareerExplosion != null) {
                           CGDynamicObj.RemoveFromCurrentDynamics(this.m_CareerExplosion, '\u0000');
                           this.m_CareerExplosion = null;
                        }

                        this.m_CareerExplosion = CGDynamicObj.AddToCurrentDynamics("block_exp_boom.do", _x, _y, 0.0F, 1);
                     }
                  }

                  return true;
               }
            }

            return false;
         }
      }
   }
}
